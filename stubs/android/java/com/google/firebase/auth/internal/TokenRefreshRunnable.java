// Stand-in for Firebase Auth's refresh runnable (holds its token refresher); only for code the app never reaches.
package com.google.firebase.auth.internal;

public final class TokenRefreshRunnable {
    public Object refresher;
}
