// Stand-in for gms GoogleApi: doApiCall(0, getLastLocation call) answers the device's last known location from LocationManager.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public class GoogleApi {
    public final Context context;

    public GoogleApi(Context context) {
        this.context = context;
    }

    /**
     * Unlike gms, this ignores method and call. The task comes back already completed with the
     * last GPS, network or passive location, or null.
     */
    public Task doApiCall(int method, TaskApiCall call) {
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

    /** Stand-in for GoogleApi.Settings. */
    public static final class Settings {
        public static final Object DEFAULT_SETTINGS = new Object();
    }
}
