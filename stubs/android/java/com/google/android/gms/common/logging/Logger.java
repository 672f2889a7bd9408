// Stand-in for gms common Logger; only for code the app never reaches.
package com.google.android.gms.common.logging;

public final class Logger {
    public void d(String message) {
    }
}
