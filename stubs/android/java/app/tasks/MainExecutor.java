// Stand-in for gms TaskExecutors.MAIN_THREAD: runs each command on the main looper.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
    public MainExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
