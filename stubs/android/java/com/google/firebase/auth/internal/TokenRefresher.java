// Stand-in for Firebase Auth's token refresher; only for code the app never reaches.
package com.google.firebase.auth.internal;

import android.os.Handler;

import com.google.android.gms.common.logging.Logger;

public final class TokenRefresher {
    public static Logger logger;
    public long nextRefreshMillis;
    public long retryDelaySeconds;
    public Handler handler;
    public Runnable refreshRunnable;
}
