// Stand-in for Firebase Auth's API client; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

import app.tasks.Task;

public final class i8 {
    public Task b(u8 request) {
        return null;
    }
}
