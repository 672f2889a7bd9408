// Stand-in for Play Core's app-update component: its provider gives the manager.
package com.google.android.play.core.appupdate;

public final class AppUpdateComponent {
    public final AppUpdateManagerProvider managerProvider;

    public AppUpdateComponent(AppUpdateManagerProvider managerProvider) {
        this.managerProvider = managerProvider;
    }
}
