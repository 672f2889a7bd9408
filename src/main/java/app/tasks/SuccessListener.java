/*
 * Receives the completed task itself; ListenerWrapper kind 1 calls it.
 */
package app.tasks;

public interface SuccessListener {
  void onSuccess(Task task);
}
