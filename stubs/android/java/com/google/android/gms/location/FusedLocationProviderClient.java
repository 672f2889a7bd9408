// Stand-in for gms FusedLocationProviderClient (built as LocationServices.getFusedLocationProviderClient(activity)); API = LocationServices.API.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

public final class FusedLocationProviderClient extends GoogleApi {
    public static final Object API = new Object();

    /**
     * Unlike gms, ignores every argument except context.
     */
    public FusedLocationProviderClient(Activity activity, Context context, Object api, Object options, Object settings) {
        super(context);
    }
}
