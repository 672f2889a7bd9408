// Stand-in for Play Core's AppUpdateManager: answers "no update" unless a test offers one.
package com.google.android.play.core.appupdate;

import android.content.Context;

import java.util.ArrayList;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.listener.ListenerRegistry;

public final class AppUpdateManager {
    public static boolean updateOffered;
    public static boolean updateCompleted;
    public static AppUpdateInfo lastInfo;

    public final AppUpdateService service;
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
        this.service = new AppUpdateService(context);
    }

    /** Test hook: the store offers a flexible update (true) or none (false); clears the recorded completion. */
    public static void offerUpdate(boolean offered) {
        updateOffered = offered;
        updateCompleted = false;
    }

    /** Test hook: the flexible flow was started on the last update info handed out. */
    public static boolean flowStarted() {
        return lastInfo != null && lastInfo.flowUsed;
    }

    /** Test hook: reports the update DOWNLOADED (install status 11) to the registered listeners. */
    public static void reportDownloaded() {
        AppUpdateManager manager = AppUpdateComponentHolder.component.managerProvider.get();
        for (Object listener : new ArrayList<>(manager.listenerRegistry.listeners)) {
            ((InstallStateUpdatedListener) listener).onStateUpdate(new InstallState(11, 0L, 0L, 0, manager.context.getPackageName()));
        }
    }

    public void completeUpdate() {
        updateCompleted = true;
    }
}
