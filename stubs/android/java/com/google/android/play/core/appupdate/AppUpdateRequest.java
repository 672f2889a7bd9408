// Stand-in for Play Core's request runnables: 0 requestUpdateInfo, 1 completeUpdate, 2 runs a request posted to the connection.
package com.google.android.play.core.appupdate;

import app.tasks.TaskCompletionSource;

public final class AppUpdateRequest implements Runnable {
    public final int kind;
    public final Object service;
    public final TaskCompletionSource source;
    public final String packageName;
    public final AppUpdateRequest request;

    public AppUpdateRequest(AppUpdateService service, TaskCompletionSource source, String packageName, TaskCompletionSource sameSource) {
        this(0, service, source, packageName, null);
    }

    public AppUpdateRequest(AppUpdateService service, TaskCompletionSource source, TaskCompletionSource sameSource, String packageName, int kind) {
        this(kind, service, source, packageName, null);
    }

    public AppUpdateRequest(ServiceConnectionManager connection, TaskCompletionSource source, TaskCompletionSource sameSource, AppUpdateRequest request, int kind) {
        this(kind, connection, source, null, request);
    }

    private AppUpdateRequest(int kind, Object service, TaskCompletionSource source, String packageName, AppUpdateRequest request) {
        this.kind = kind;
        this.service = service;
        this.source = source;
        this.packageName = packageName;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Answers at once from static test flags, unlike Play Core, which asks the Play
                // Store service over a binding.
                AppUpdateManager.lastInfo = new AppUpdateInfo(((AppUpdateService) service).context, packageName, AppUpdateManager.updateOffered ? 2 : 1);
                source.setResult(AppUpdateManager.lastInfo);
                return;
            case 1:
                AppUpdateManager.updateCompleted = true;
                source.setResult(null);
                return;
            default:
                request.run();
        }
    }
}
