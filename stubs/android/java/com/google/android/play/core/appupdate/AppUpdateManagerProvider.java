// Stand-in for Play Core's provider of the AppUpdateManager.
package com.google.android.play.core.appupdate;

public final class AppUpdateManagerProvider {
    public final AppUpdateManager manager;

    public AppUpdateManagerProvider(AppUpdateManager manager) {
        this.manager = manager;
    }

    public AppUpdateManager get() {
        return manager;
    }
}
