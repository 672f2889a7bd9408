package app.tasks;

/**
 * Receives the exception of a task that failed; canceled tasks do not reach it.
 */
public interface FailureListener {
  void onFailure(Exception e);
}
