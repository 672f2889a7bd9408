// Stand-in for Firebase Auth's token holder; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

public final class i9 {
    public String n;

    public void l() {
    }
}
