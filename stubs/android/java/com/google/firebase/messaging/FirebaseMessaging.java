// Stand-in for Firebase's FirebaseMessaging; only for code the app never reaches.
package com.google.firebase.messaging;

import com.google.firebase.iid.SyncTask;

public final class FirebaseMessaging {
    public static void enqueueTaskWithDelaySeconds(SyncTask task, long delay) {
    }
}
