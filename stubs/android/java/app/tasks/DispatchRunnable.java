// Stand-in for gms Tasks' continuation dispatch runnable; only for code the app never reaches.
package app.tasks;

public final class DispatchRunnable implements Runnable {
    public DispatchRunnable(Object target, int kind, Object payload) {
    }

    @Override
    public void run() {
    }
}
