// Stand-in for gms Preconditions; only for code the app never reaches.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static void checkNotEmpty(String value) {
    }

    public static void checkNotNull(Object value) {
    }
}
