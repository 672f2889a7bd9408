/*
 * Maps a task's result to a new task that a dependent task follows.
 */
package app.tasks;

public interface TaskContinuation {
  Task continueWith(Object result);
}
