// Stand-in for Play Core's app-update component builder (case 29 of a merged class).
package com.google.android.play.core.appupdate;

public final class AppUpdateComponentBuilder {
    public ContextModule contextModule;

    public AppUpdateComponentBuilder(int kind) {
    }

    public AppUpdateComponent build() {
        return new AppUpdateComponent(new AppUpdateManagerProvider(new AppUpdateManager(contextModule.context)));
    }
}
