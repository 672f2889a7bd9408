// Stand-in for a library callback of ConnectivityReceiver; only for code the app never reaches.
package app.receiver;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
