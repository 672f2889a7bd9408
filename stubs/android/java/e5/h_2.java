// Stand-in for Play Core's request runnables: 0 requestUpdateInfo, 1 completeUpdate, 2 runs a request posted to the connection.
package e5;

import app.tasks.TaskCompletionSource;

public final class h_2 implements Runnable {
    public final int kind;
    public final Object service;
    public final TaskCompletionSource source;
    public final String packageName;
    public final h_2 request;

    public h_2(l_2 service, TaskCompletionSource source, String packageName, TaskCompletionSource sameSource) {
        this(0, service, source, packageName, null);
    }

    public h_2(l_2 service, TaskCompletionSource source, TaskCompletionSource sameSource, String packageName, int kind) {
        this(kind, service, source, packageName, null);
    }

    public h_2(f5.o_2 connection, TaskCompletionSource source, TaskCompletionSource sameSource, h_2 request, int kind) {
        this(kind, connection, source, null, request);
    }

    private h_2(int kind, Object service, TaskCompletionSource source, String packageName, h_2 request) {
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
                f_2.lastInfo = new a_2(((l_2) service).context, packageName, f_2.updateOffered ? 2 : 1);
                source.setResult(f_2.lastInfo);
                return;
            case 1:
                f_2.updateCompleted = true;
                source.setResult(null);
                return;
            default:
                request.run();
        }
    }
}
