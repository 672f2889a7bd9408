/*
 * Computes a value from a finished task; TaskForwarder holds one.
 */
package app.tasks;

public interface ResultFunction {
  Object apply(Task task);
}
