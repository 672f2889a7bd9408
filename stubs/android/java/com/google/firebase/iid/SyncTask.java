// Stand-in for Firebase instance id / messaging's SyncTask; only for code the app never reaches.
package com.google.firebase.iid;

import android.content.Context;

public final class SyncTask {
    public Object owner;

    public Context getContext() {
        return null;
    }

    public boolean isConnected() {
        return false;
    }
}
