// Stand-in for Play Core's app-update service; its connection is never null (the Play Store is present).
package com.google.android.play.core.appupdate;

import android.content.Context;

import app.state.AppHelper;

public final class AppUpdateService {
    public static final AppHelper logger = new AppHelper("AppUpdateService");
    public final ServiceConnectionManager connection = new ServiceConnectionManager();
    public final Context context;

    public AppUpdateService(Context context) {
        this.context = context;
    }
}
