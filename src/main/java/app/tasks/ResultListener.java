/*
 * Receives a successful task's result value rather than the task.
 */
package app.tasks;

public interface ResultListener {
  void onSuccess(Object result);
}
