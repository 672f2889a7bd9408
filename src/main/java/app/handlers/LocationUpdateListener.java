/*
 * Handles two asynchronous results for MainKaryawanActivity: a finished token task and a device
 * location. Both paths read the device's ANDROID_ID into the activity and build a pipe-separated
 * string of the form value|userId|androidId. Each then stores its endpoint in the activity's
 * shared url field and starts a request. The location path also chooses which request to make from
 * the activity's current action.
 */
package app.handlers;

import android.location.Location;
import android.provider.Settings;

import app.tasks.ResultListener;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.token.TokenResult;
import com.google.android.gms.maps.model.LatLng;
import com.elsavo.com.MainKaryawanActivity;

public final class LocationUpdateListener implements SuccessListener, ResultListener {

    public final MainKaryawanActivity activity;

    public LocationUpdateListener(MainKaryawanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Task task) {
        // A failed token task leaves the activity untouched and sends nothing.
        if(!task.isSuccessful()) {
            return;
        }

        String[] params = new String[1];
        activity.androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        StringBuilder builder = new StringBuilder();
        TokenResult tokenResult = (TokenResult) task.getResult();
        // For token "abc", userId "7" and ANDROID_ID "dev1", the sent value is "abc|7|dev1".
        String tokenData = builder.append(tokenResult.token).append("|").append(activity.userId).append("|").append(activity.androidId).toString();
        params[0] = tokenData;
        // The endpoint is stored on the activity before the task starts and is not passed to the
        // task.
        activity.url = "https://backend.example/android/token_insertKaryawanNew.php";
        new KaryawanRequestTask(activity, 2).execute(params);
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;

        // A null location sends nothing and leaves action, url and locationData unchanged.
        if(location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            activity.androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            // locationData holds the LatLng's string form followed by |userId|androidId, and every
            // branch below sends this same value.
            activity.locationData = latLng.toString() + "|" + activity.userId + "|" + activity.androidId;
            // An empty action goes through submitRequest and "RELEASE" starts request mode 4. Any
            // other action, such as the "Refresh" set by MenuClickListener, clears the saved
            // password text and starts mode 3.
            if(activity.action.equals("")) {
                activity.url = "https://backend.example/android/homeAndroKaryawanNew2.php";
                activity.submitRequest(activity.locationData);
            } else if (activity.action.equals("RELEASE")) {
                activity.url = "https://backend.example/android/absensiNew.php";
                String[] releaseParams = new String[1];
                releaseParams[0] = activity.locationData;
                new KaryawanRequestTask(activity, 4).execute(releaseParams);
            } else {
                activity.url = "https://backend.example/android/absensiNew.php";
                activity.savedPasswordText.setText("");
                String[] attendanceParams = new String[1];
                attendanceParams[0] = activity.locationData;
                new KaryawanRequestTask(activity, 3).execute(attendanceParams);
            }
        }
    }

}
