/*
 * Completes the Task it owns with a result or an exception. The try methods record the outcome
 * once under the task's lock, then flush its listener queue.
 */
package app.tasks;

public final class TaskCompletionSource {

  public final Task task = new Task();

  public final void setException(Exception e){
        task.setException(e);
    }

  public final void setResult(Object result){
        task.setResult(result);
    }

  public final boolean trySetException(Exception e){
        Task task = this.task;
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        // First completion wins: a later call sees complete, returns false and keeps the earlier
        // outcome.
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = e;
        }
        // Flushed only after the lock is released.
        task.queue.flush(task);
        return true;
    }

  public final void trySetResult(Object result){
        Task task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.queue.flush(task);
    }
}
