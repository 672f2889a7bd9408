// Stand-in for gms Tasks' serial executor; only for code the app never reaches.
package app.tasks;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
    }
}
