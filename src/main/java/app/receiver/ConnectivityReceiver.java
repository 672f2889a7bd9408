/*
 * Routes broadcasts to one of several handlers chosen by an integer kind, with payload holding the
 * object that kind casts to. Kinds 0 and 1 forward to a ChangeObserver or an IntentHandler. Kind 3
 * turns an install-status broadcast into an InstallState for a ListenerRegistry's listeners. Kinds
 * 4 and 5 start a FirebaseInstanceId or FirebaseMessaging sync once connected, then unregister
 * themselves. Every other kind posts airplane-mode and connectivity messages to a Dispatcher's
 * handler. register must run before a sync kind can receive anything, and the payload type must
 * match the kind or the casts fail.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.handlers.UpdateStatusListener;
import app.state.AppHelper;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.standin.Dispatcher;
import com.google.firebase.iid.SyncTask;
import com.google.android.play.core.listener.ListenerRegistry;

import java.util.HashSet;
import java.util.Iterator;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in both register and onReceive; it is fixed at construction, so one
     * instance serves one role.
     */
    public final int kind;
    /**
     * Cast to the type the kind expects on every use; kinds 4 and 5 set it to null after their
     * sync is enqueued.
     */
    public Object payload;

    public ConnectivityReceiver(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public ConnectivityReceiver(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always builds the kind 3 receiver that reports install state to the given registry.
     */
    public ConnectivityReceiver(ListenerRegistry registry) {
        this.kind = 3;
        this.payload = registry;
    }

    /**
     * Registers this receiver for connectivity-change broadcasts on the payload SyncTask's
     * context. Only kind 4 logs under the FirebaseInstanceId tag; any other kind, including 5,
     * logs under FirebaseMessaging, and either way the payload must be a SyncTask.
     */
    public final void register() {
        switch (this.kind) {
            case 4:
                if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                    Log.d("FirebaseInstanceId", "Connectivity change received registered");
                }
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                SyncTask instanceIdTask = (SyncTask) this.payload;
                instanceIdTask.getContext().registerReceiver(this, intentFilter);
                return;
            default:
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Connectivity change received registered");
                }
                IntentFilter intentFilter2 = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                SyncTask messagingTask = (SyncTask) this.payload;
                messagingTask.getContext().registerReceiver(this, intentFilter2);
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ChangeObserver observer = (ChangeObserver) this.payload;
                observer.onChange();
                return;
            case 1:
                if (intent != null) {
                    IntentHandler intentHandler = (IntentHandler) this.payload;
                    intentHandler.handle(intent);
                    return;
                }
                return;
            case 3:
                ListenerRegistry registry = (ListenerRegistry) this.payload;
                // The package check compares the receiving context's own package name with the
                // package.name extra, so broadcasts for other packages are only logged.
                if (context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    AppHelper logger = registry.logger;
                    logger.logInfo("List of extras in received intent:");
                    // Logs every extra before building the state, then repeats install.status and
                    // error.code, each defaulting to 0 when absent.
                    Iterator<String> keys = intent.getExtras().keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        logger.logInfo("Key: %s; value: %s", key, intent.getExtras().get(key));
                    }
                    logger.logInfo("List of extras in received intent needed by fromUpdateIntent:");
                    logger.logInfo("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                    logger.logInfo("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                    int installStatus = intent.getIntExtra("install.status", 0);
                    long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
                    long totalBytes = intent.getLongExtra("total.bytes.to.download", 0L);
                    int errorCode = intent.getIntExtra("error.code", 0);
                    String packageName = intent.getStringExtra("package.name");
                    // Missing extras default to 0 or 0L, so a broadcast carrying only package.name
                    // yields status 0, 0 of 0 bytes and error code 0.
                    InstallState installState = new InstallState(installStatus, bytesDownloaded, totalBytes, errorCode, packageName);
                    logger.logInfo("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);
                    synchronized (registry) {
                        // Holding the registry lock, it iterates over a copy of the listener set,
                        // so a listener that adds or removes listeners during its callback does
                        // not break the iteration.
                        Iterator pending = new HashSet(registry.listeners).iterator();
                        while (pending.hasNext()) {
                            InstallStateUpdatedListener listener = (InstallStateUpdatedListener) pending.next();
                            // Every registered listener must be an UpdateStatusListener or the
                            // cast fails; both branches deliver the same InstallState, so caseId
                            // does not change what a listener receives here.
                            switch (((UpdateStatusListener) listener).caseId) {
                                case 0:
                                    ((UpdateStatusListener) listener).onStateUpdate(installState);
                                    break;
                                default:
                                    ((UpdateStatusListener) listener).onStateUpdate(installState);
                                    break;
                            }
                        }
                    }
                    return;
                }
                registry.logger.logInfo("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                return;
            case 4:
                SyncTask instanceIdTask = (SyncTask) this.payload;
                // Does nothing until a broadcast arrives while the task reports a connection; the
                // null check also ignores broadcasts that land after the payload was cleared
                // below.
                if (instanceIdTask != null && instanceIdTask.isConnected()) {
                    if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                        Log.d("FirebaseInstanceId", "Connectivity changed. Starting background sync.");
                    }
                    SyncTask instanceIdSync = (SyncTask) this.payload;
                    ((FirebaseInstanceId) instanceIdSync.owner).getClass();
                    // A delay of 0 seconds queues the sync right away; the receiver then
                    // unregisters and drops the task, so it enqueues at most once.
                    FirebaseInstanceId.enqueueTaskWithDelaySeconds(instanceIdSync, 0L);
                    ((SyncTask) this.payload).getContext().unregisterReceiver(this);
                    this.payload = null;
                    return;
                }
                return;
            case 5:
                SyncTask messagingTask = (SyncTask) this.payload;
                if (messagingTask != null && messagingTask.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    SyncTask messagingSync = (SyncTask) this.payload;
                    ((FirebaseMessaging) messagingSync.owner).getClass();
                    FirebaseMessaging.enqueueTaskWithDelaySeconds(messagingSync, 0L);
                    ((SyncTask) this.payload).getContext().unregisterReceiver(this);
                    this.payload = null;
                    return;
                }
                return;
            default:
                if (intent != null) {
                    String action = intent.getAction();
                    // Only an airplane-mode intent that carries a state extra is forwarded;
                    // message 10 carries that state in arg1 as 1 for true and 0 for false.
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        if (intent.hasExtra("state")) {
                            Dispatcher dispatcher = (Dispatcher) this.payload;
                            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(10, intent.getBooleanExtra("state", false) ? 1 : 0, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        // Message 9 carries the active NetworkInfo, which is null when the system
                        // reports no active network; other actions and null intents are ignored.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        Dispatcher networkDispatcher = (Dispatcher) this.payload;
                        networkDispatcher.handler.sendMessage(networkDispatcher.handler.obtainMessage(9, activeNetworkInfo));
                    }
                }
                return;
        }
    }
}
