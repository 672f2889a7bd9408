// Stand-in for gms GoogleApi: b(0, getLastLocation call) answers the device's last known location from LocationManager.
package a3;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    public Task b(int kind, b3.m_2 call) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(location);
        return source.task;
    }
}
