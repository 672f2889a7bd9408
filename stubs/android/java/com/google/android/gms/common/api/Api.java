// Stand-in for gms Api and its ApiOptions.NO_OPTIONS.
package com.google.android.gms.common.api;

public final class Api {
    public static final class ApiOptions {
        public static final Object NO_OPTIONS = new Object();
    }
}
