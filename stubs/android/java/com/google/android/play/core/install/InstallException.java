// Stand-in for Play Core's InstallException (error code -9: Play Store not found).
package com.google.android.play.core.install;

public final class InstallException extends Exception {
    public InstallException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
