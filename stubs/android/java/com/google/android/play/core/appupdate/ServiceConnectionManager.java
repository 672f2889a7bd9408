// Stand-in for Play Core's connection to the Play Store service: its handler (main looper) runs posted requests.
package com.google.android.play.core.appupdate;

import android.os.Handler;
import android.os.Looper;

public final class ServiceConnectionManager {
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
