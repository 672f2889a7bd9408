// Stand-in for Firebase's FirebaseMessaging; only for code the app never reaches.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public static void b(sync.SyncTask task, long delay) {
    }
}
