// Stand-in for Firebase's FirebaseApp (getInstance(name) only for code the app never reaches).
package com.google.firebase;

public final class FirebaseApp {
    public static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return instance;
    }

    public static FirebaseApp getInstance(String name) {
        return null;
    }
}
