/*
 * Listener that forwards a task's outcome into the dependent task it holds. onComplete posts a
 * DispatchRunnable to the executor, with code 28 for kind 0 and 29 otherwise. The ResultListener,
 * FailureListener and CancelListener methods copy a success, failure or cancellation into that
 * task.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskForwarder implements TaskListener, ResultListener, FailureListener, CancelListener {
  public final int kind;
  public final Executor executor;
  public final ResultFunction continuation;
  public final Task task;

    public TaskForwarder(Executor executor, ResultFunction continuation, Task task, int kind){
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

  @Override
  public final void onComplete(Task task) {
      int kind = this.kind;
      Executor executor = this.executor;
      switch (kind){
          case 0:
              executor.execute(new DispatchRunnable(this, 28, task));
              break;
          default:
              executor.execute(new DispatchRunnable(this, 29, task));

      }

    }

  /**
   * Neither kind supports cancel; both branches throw UnsupportedOperationException.
   */
  @Override
  public final void cancel() {
      switch (kind){
          case 0:
              throw new UnsupportedOperationException();
          default:
              throw new UnsupportedOperationException();
      }
    }

  @Override
  public final void onFailure(Exception e) {
    task.setException(e);
  }

  @Override
  public final void onSuccess(Object result) {
    task.setResult(result);
  }

  @Override
  public final void onCanceled() {
    // Cancellation uses the try variant, unlike the result and failure paths.
    task.trySetCanceled();
  }
}
