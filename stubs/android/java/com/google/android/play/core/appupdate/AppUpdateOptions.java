// Stand-in for Play Core's AppUpdateOptions (defaultOptions of a flexible update).
package com.google.android.play.core.appupdate;

public final class AppUpdateOptions {
    public static AppUpdateOptions defaultOptions() {
        return new AppUpdateOptions();
    }
}
