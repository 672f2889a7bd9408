// Stand-in for Firebase Auth: currentUser, signInAnonymously() signs in, signOut(); app, the listener lists and api only for code the app never reaches.
package com.google.firebase.auth;

import java.util.List;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;
import com.google.firebase.FirebaseApp;

public final class FirebaseAuth {
    public static final FirebaseAuth instance = new FirebaseAuth();
    public FirebaseApp app;
    public List idTokenListeners;
    public List authStateListeners;
    public AuthApiClient api;
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instance;
    }

    public Task signInAnonymously() {
        currentUser = new FirebaseUser();
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(currentUser);
        return source.task;
    }

    public void signOut() {
        currentUser = null;
    }
}
