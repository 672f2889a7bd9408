// Stand-in for a Firebase Auth API request; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

public class u8 {
    public Object d;
    public Object e;
    public Object f;

    public void c(Object app) {
    }
}
