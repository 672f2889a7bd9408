// Stand-in for a library callback of ConnectivityReceiver; only for code the app never reaches.
package app.receiver;

public interface ChangeObserver {
    void onChange();
}
