/*
 * Adapts one shared target object to several callback and helper roles. The constructor decides
 * what target holds: a log prefix string, an LruCache, shared preferences, or any passed object.
 * Each method casts target to the one type it needs, so an instance works only with the methods
 * that match how it was built, and any other method throws ClassCastException. The token and
 * location callbacks build pipe-separated request parameters and start background requests, while
 * the failure callback reschedules a token refresh.
 */
package app.state;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.adapter.BackgroundTask;
import app.handlers.ServerRequestTask;

import com.google.android.gms.maps.model.LatLng;
import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.MainActivity;
import com.elsavo.com.UploadImageActivity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.FailureListener;
import app.tasks.ResultListener;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.token.TokenResult;

import com.squareup.picasso.LruCache;
import com.google.android.material.snackbar.standin.BaseTransientBottomBar;
import androidx.concurrent.futures.AbstractResolvableFuture;
import com.google.firebase.auth.internal.TokenRefreshRunnable;
import com.google.firebase.auth.internal.TokenRefresher;
import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseNetworkException;
import androidx.concurrent.futures.ResolvableFuture;
import app.handlers.DeferredAction;

public final class AppHelper implements SuccessListener, SwipeRefreshLayout.OnRefreshListener, ResultListener, FailureListener {
    /**
     * Set once by a constructor; its runtime type must match the cast in whichever method is later
     * called.
     */
    public final Object target;

    public AppHelper(String tag) {
        // For uid 10123, pid 4567 and tag "Svc" the prefix becomes "UID: [10123]  PID: [4567]
        // Svc", with two spaces before PID.
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        this.target = ("UID: [" + uid + "]  PID: [" + pid + "] ").concat(tag);
    }

    public AppHelper(int maxMemory) {
        this.target = new LruCache(maxMemory);
    }

    public AppHelper(Object target) {
        this.target = target;
    }

    public AppHelper(Context context, int id) throws IOException {
        switch (id) {
            case 12:
                // Memory cache sized to a seventh of the app's heap
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Large-heap apps size from the
                // large memory class. Example: a 256 MB class gives 256 × 1048576 / 7 ≈ 38.3
                // million bytes. The product is taken in long so large classes cannot overflow
                // int.
                this.target = new LruCache((int) (((long) ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass())) * 1048576L / 7L));
                return;
            default:
                // Files in the no-backup directory are left out of backups. So a missing marker
                // while the preferences already hold data means they were restored, and their
                // state is dropped.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
                this.target = sharedPreferences;
                File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
                File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
                if (!file.exists()) {
                    try {
                        // createNewFile returns false if the file already exists, and then nothing
                        // is cleared.
                        if (file.createNewFile()) {
                            boolean isEmpty;
                            synchronized (this) {
                                isEmpty = sharedPreferences.getAll().isEmpty();
                            }
                            if (!isEmpty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state");
                                synchronized (this) {
                                    // commit writes synchronously, so the cleared state is on disk
                                    // before the constructor returns.
                                    sharedPreferences.edit().clear().commit();
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (IOException e) {
                        // Failing to create the marker is only logged at debug level; the
                        // preferences stay loaded and uncleared.
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    /**
     * With no args the message is used as given, so stray % signs are harmless. A bad format falls
     * back to the raw message plus the args: "a %d" with {"x"} gives "P : a %d [x]".
     */
    public static String formatMessage(String prefix, String message, Object... args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(message), e);
                message = message + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return prefix + " : " + message;
    }

    /**
     * Rebuilds the activity's response buffer as a URL-encoded query in the HashMap's iteration
     * order. While ready is true the leading "&" is skipped, so {a=1, b=2} yields "a=1&b=2". Keys
     * and values must be Strings or the casts throw.
     */
    public final String buildQuery(HashMap params) throws java.io.UnsupportedEncodingException {
        UploadImageActivity activity = (UploadImageActivity) this.target;
        activity.response = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (activity.ready) {
                activity.ready = false;
            } else {
                activity.response.append("&");
            }
            activity.response.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
            activity.response.append("=");
            activity.response.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        }
        return activity.response.toString();
    }

    @Override
    public final void onRefresh() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the deferred action runs 2 seconds later.
        new Handler().postDelayed(new DeferredAction(21, this), 2000L);
    }

    public final void onDismiss(View view) {
        // A view with no parent is left as is; the bar is notified of dismissal either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((BaseTransientBottomBar) this.target).dispatchDismiss(0);
    }

    public final void setException(Exception e) {
        ResolvableFuture future = (ResolvableFuture) this.target;
        // The compare-and-set succeeds only while the future has no value, so only the first
        // completion wins and later exceptions change nothing.
        if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, null, new AbstractResolvableFuture.Failure(e))) {
            AbstractResolvableFuture.complete(future);
        }
    }

    public final void logDebug(String message, Object... args) {
        // Checking the level first skips formatting when logging is off; target must be the prefix
        // from the String constructor.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage((String) target, message, args));
        }
    }

    public final void logError(String message, RemoteException remoteException, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage((String) target, message, args), remoteException);
        }
    }

    public final void logInfo(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage((String) target, message, args));
        }
    }

    @Override
    public final void onSuccess(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        String[] params = new String[1];
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.androidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The single request parameter is "token|userId|androidId"; a failed task returns above
        // and sends nothing.
        params[0] = ((TokenResult) task.getResult()).token + "|" + mainActivity.userId + "|" + mainActivity.androidId;
        mainActivity.url = "https://server.example/android/token_insertNew.php";
        new ServerRequestTask(mainActivity, 3).execute(params);
    }

    @Override
    public final void onFailure(Exception e) {
        // Only network failures reschedule; any other exception is ignored.
        if (e instanceof FirebaseNetworkException) {
            Logger logger = TokenRefresher.logger;
            logger.d("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher tokenRefresher = (TokenRefresher) ((TokenRefreshRunnable) target).refresher;
            long finalDelay = 30L;
            long baseDelay = (int) tokenRefresher.retryDelaySeconds;
            // The delay doubles from 30 through 480 seconds and stays at 960, while any other
            // value restarts at 30: 30→60, 480→960, 960→960, 45→30.
            if (baseDelay == 30 || baseDelay == 60 || baseDelay == 120 || baseDelay == 240 || baseDelay == 480) {
                finalDelay = tokenRefresher.retryDelaySeconds + tokenRefresher.retryDelaySeconds;
            } else if (baseDelay == 960) {
                finalDelay = 960L;
            }
            tokenRefresher.retryDelaySeconds = finalDelay;
            // The next refresh time and the posted delay both use the new delay in milliseconds,
            // so 60 s gives 60000 ms.
            tokenRefresher.nextRefreshMillis = (System.currentTimeMillis() + (tokenRefresher.retryDelaySeconds * 1000L));
            logger.d("Scheduling refresh for " + tokenRefresher.nextRefreshMillis);
            tokenRefresher.handler.postDelayed(tokenRefresher.refreshRunnable, tokenRefresher.retryDelaySeconds * 1000L);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            String[] params = new String[1];
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            LokasiTerdekat lokasiTerdekat = (LokasiTerdekat) this.target;
            // The coordinates are prepended to the current query, and the result is written back
            // to query as well as sent as the only parameter.
            params[0] = lokasiTerdekat.query = latLng.toString() + "|" + lokasiTerdekat.query;
            lokasiTerdekat.url = "https://server.example/android/location_1.php";
            new BackgroundTask(12, lokasiTerdekat).execute(params);
        }
    }
}
