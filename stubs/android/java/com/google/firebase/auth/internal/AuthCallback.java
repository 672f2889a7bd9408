// Stand-in for a Firebase Auth internal callback; only for code the app never reaches.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthCallback {
    public AuthCallback(FirebaseAuth auth, int kind) {
    }
}
