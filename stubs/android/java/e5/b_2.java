// Stand-in for Play Core's static holder of the app-update component and Tasks.forException.
package e5;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class b_2 {
    public static j.q3_2 a;

    public static Task h(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.task;
    }
}
