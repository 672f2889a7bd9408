/*
 * Holds the two shared executors the task classes dispatch callbacks on.
 */
package app.tasks;

public abstract class Tasks {
    public static final SerialExecutor serialExecutor = new SerialExecutor();
    public static final MainExecutor mainExecutor = new MainExecutor(1);
}
