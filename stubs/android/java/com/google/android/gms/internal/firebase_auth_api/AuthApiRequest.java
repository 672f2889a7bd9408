// Stand-in for a Firebase Auth API request; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

public class AuthApiRequest {
    public Object user;
    public Object resultCallback;
    public Object errorCallback;

    public void setFirebaseApp(Object app) {
    }
}
