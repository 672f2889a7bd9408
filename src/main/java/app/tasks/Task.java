/*
 * Each add method enqueues a wrapped listener and then calls flush, so a listener added after
 * completion runs at once. The three completion setters mark the outcome under lock and then drain
 * the queue. ListenerQueue lets only one caller drain at a time, and a listener enqueued during a
 * drain is picked up by that same loop. For example, after setResult("x"), adding a success
 * listener enqueues it, flush sees complete, polls it, calls it, then polls null and clears
 * flushing.
 */
package app.tasks;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous job. It completes once, with a result, an exception or as
 * canceled; listeners wait in queue until then and are flushed through their executors.
 */
public final class Task {
    public final Object lock = new Object();
    public final ListenerQueue queue = new ListenerQueue();
    /**
     * These four fields are read and written only inside synchronized (lock) here.
     */
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public final Task addOnSuccessListener(Executor executor, ResultListener listener) {
        queue.enqueue(new ListenerWrapper(executor, listener));
        flush();
        return this;
    }

    /**
     * The listener runs on the main thread.
     */
    public final Task addOnSuccessListener(Activity activity, ResultListener listener) {
        return addOnSuccessListener(Tasks.mainExecutor, listener);
    }

    /**
     * The listener runs on the main thread with the whole task, whatever the outcome.
     */
    public final Task addOnCompleteListener(SuccessListener listener) {
        queue.enqueue(new ListenerWrapper(Tasks.mainExecutor, listener));
        flush();
        return this;
    }

    public final Task addFailureListener(Executor executor, FailureListener listener) {
        queue.enqueue(new ListenerWrapper(executor, listener));
        flush();
        return this;
    }

    public final Task addCancelListener(MainExecutor executor, CancelListener listener) {
        queue.enqueue(new ListenerWrapper(executor, listener));
        flush();
        return this;
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            // False before completion as well as after a cancel or a failure.
            return complete && !canceled && exception == null;
        }
    }

    public final Object getResult() {
        synchronized (lock) {
            // The order of checks matters: an incomplete task throws IllegalStateException before
            // the canceled or failed cases are looked at.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            // A second completion throws, while trySetCanceled on a completed task just returns
            // false.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        // The queue is drained after the synchronized block ends, so listeners never run while
        // lock is held.
        queue.flush(this);
    }

    public final void setException(Exception e) {
        // Null is refused because a null exception is what isSuccessful reads as success.
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        queue.flush(this);
    }

    public final boolean trySetCanceled() {
        synchronized (lock) {
            // Returning false here lets a cancel that races with setResult or setException lose
            // without throwing.
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        queue.flush(this);
        return true;
    }

    /**
     * Hands the queued listeners the task, but only once it is complete.
     */
    public final void flush() {
        // Reads complete under lock. The drain itself runs outside it.
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        queue.flush(this);
    }

    /**
     * Listeners in the order they were added; each one is called once and then dropped.
     */
    public static final class ListenerQueue {
        private final Object lock = new Object();
        private final ArrayDeque<TaskListener> pending = new ArrayDeque<>();
        private boolean flushing;

        public final void enqueue(TaskListener listener) {
            synchronized (lock) {
                pending.add(listener);
            }
        }

        public final void flush(Task task) {
            synchronized (lock) {
                // A caller arriving during a drain returns at once. The running loop polls
                // whatever that caller enqueued.
                if (flushing) {
                    return;
                }
                flushing = true;
            }
            while (true) {
                TaskListener listener;
                synchronized (lock) {
                    listener = pending.poll();
                    if (listener == null) {
                        // Cleared under the same lock as enqueue, so a listener added after this
                        // point is drained by the flush its own add method calls.
                        flushing = false;
                        return;
                    }
                }
                // The listener runs outside the queue lock, so it may add further listeners to
                // this task without blocking.
                listener.onComplete(task);
            }
        }
    }
}
