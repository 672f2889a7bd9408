// Stand-in for Firebase Auth: f = current user, signInAnonymously() signs in, a() = signOut(); a, b, c, e only for code the app never reaches.
package com.google.firebase.auth;

import java.util.List;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import authcore.User;

public final class FirebaseAuth {
    public static final FirebaseAuth instance = new FirebaseAuth();
    public j5.h_2 a;
    public List b;
    public List c;
    public com.google.android.gms.internal.firebase_auth_api.i8 e;
    public User f;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public static FirebaseAuth getInstance(j5.h_2 app) {
        return instance;
    }

    public Task signInAnonymously() {
        f = new User();
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(f);
        return source.task;
    }

    public void a() {
        f = null;
    }
}
