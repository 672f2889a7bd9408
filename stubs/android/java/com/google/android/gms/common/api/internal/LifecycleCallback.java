// Stand-in for gms LifecycleCallback; only for code the app never reaches.
package com.google.android.gms.common.api.internal;

public abstract class LifecycleCallback {
    public LifecycleCallback(LifecycleFragment fragment) {
    }

    public void onStop() {
    }
}
