/*
 * Listener contract: receive the completed task, or be canceled beforehand.
 */
package app.tasks;

public interface TaskListener {
  void cancel();

  void onComplete(Task task);
}
