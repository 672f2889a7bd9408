/*
 * Adapts one user callback, or one continuation step, to the task listener contract; kind selects
 * the behaviour: 0 cancel listener, 1 SuccessListener, 2 FailureListener, 3 ResultListener, 4
 * continuation feeding a dependent task. onComplete filters by the task's outcome and posts a
 * TaskRunnable (or a DeferredAction for kind 0) to the executor. The posted runnable checks
 * listener again under lock, so cancel() clearing it stops delivery even after posting. For kind 4
 * the result, failure and cancel methods push the outcome into the dependent task held in
 * listener.
 */
package app.tasks;

import java.util.concurrent.Executor;
import app.handlers.DeferredAction;

public final class ListenerWrapper implements TaskListener, ResultListener, FailureListener, CancelListener {
    public final int kind;
    public final Executor executor;
    // For kind 4 this holds the continuation instead of a lock object.
    public final Object lock;
    /**
     * Callback for kinds 0–3, set to null by cancel(); for kind 4 it is the dependent Task. For
     * kinds 0–3 it is read and written under lock.
     */
    public Object listener;

    public ListenerWrapper(MainExecutor executor, CancelListener cancelListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = cancelListener;
    }

    public ListenerWrapper(Executor executor, SuccessListener successListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = successListener;
    }

    public ListenerWrapper(Executor executor, FailureListener failureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = failureListener;
    }

    public ListenerWrapper(Executor executor, ResultListener resultListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = resultListener;
    }

    public ListenerWrapper(Executor executor, TaskContinuation taskContinuation, Task task) {
        this.kind = 4;
        this.executor = executor;
        this.lock = taskContinuation;
        this.listener = task;
    }

    @Override
    public final void cancel() {
        wrapOperation: {
            switch (kind){
                case 0:
                    synchronized (lock) {
                        listener = null;
                    }
                    break wrapOperation;
                case 1:
                    synchronized (lock) {
                        listener = null;
                    }
                    break wrapOperation;
                case 2:
                    synchronized (lock) {
                        listener = null;
                    }
                    break wrapOperation;
                case 3:
                    synchronized (lock) {
                        listener = null;
                    }
                    break wrapOperation;
                // Kind 4 keeps its dependent task in listener, and cancel leaves it alone by
                // throwing instead.
                default:
                    throw new UnsupportedOperationException();

            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind){
            case 0:
                // Kind 0 reacts only to canceled tasks; success and failure are ignored.
                if (task.canceled) {
                    synchronized (lock) {
                        if (listener == null) {
                            return;
                        }
                    }

                    executor.execute(new DeferredAction(17, this));
                }
                break;
            case 1:
                // No outcome filter here: the SuccessListener receives the task whether it
                // succeeded, failed or was canceled.
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                // The check above only skips work early. TaskRunnable kind 0 checks listener again
                // under the same lock, so if cancel() runs between posting and running, listener
                // is null and nothing is called.
                executor.execute(new TaskRunnable(this,0, task));
                break;
            case 2:
                // Failure listeners see only tasks that ended with neither success nor
                // cancellation.
                if (task.isSuccessful() || task.canceled) {
                    return;
                }
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new TaskRunnable(this, 1, task));
                break;
            case 3:
                // Only successful tasks reach a ResultListener; the runnable passes it
                // getResult().
                if (!task.isSuccessful()) {
                    return;
                }
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new TaskRunnable(this, 2, task));
                break;
            default:
                // Kind 4 runs the continuation for every outcome; TaskRunnable kind 3 calls
                // getResult() inside its try, so whatever that throws is routed to the dependent
                // task.
                executor.execute(new TaskRunnable(this, 3, task));

        }
    }

    /**
     * Kind 4 path: completes the dependent task with the value of the task the continuation
     * returned.
     */
    @Override
    public final void onSuccess(Object result) {
        ((Task) this.listener).setResult(result);
    }

    /**
     * Kind 4 path: fails the dependent task with the given exception.
     */
    @Override
    public final void onFailure(Exception e) {
        ((Task) this.listener).setException(e);
    }

    /**
     * Kind 4 path: cancels the dependent task through trySetCanceled.
     */
    @Override
    public final void onCanceled() {
        ((Task) this.listener).trySetCanceled();
    }
}
