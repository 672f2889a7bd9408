// Stand-in for Play Core's static holder of the app-update component, and Tasks.forException.
package com.google.android.play.core.appupdate;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class AppUpdateComponentHolder {
    public static AppUpdateComponent component;

    public static Task forException(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.task;
    }
}
