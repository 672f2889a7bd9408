// Stand-in for Firebase Auth's API client; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

import app.tasks.Task;

public final class AuthApiClient {
    public Task send(AuthApiRequest request) {
        return null;
    }
}
