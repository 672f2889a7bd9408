// Stand-in for Firebase's FirebaseInstanceId: the token is made from the device's ANDROID_ID.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.provider.Settings;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.token.TokenResult;

import com.google.firebase.FirebaseApp;

public final class FirebaseInstanceId {
    public static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return instance;
    }

    public static void enqueueTaskWithDelaySeconds(SyncTask task, long delay) {
    }

    public String getToken() {
        // Made locally from ANDROID_ID, unlike Firebase, whose token comes from its servers and
        // can be null.
        return "iid-" + Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public Task getInstanceId() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(new TokenResult(getToken()));
        return source.task;
    }
}
