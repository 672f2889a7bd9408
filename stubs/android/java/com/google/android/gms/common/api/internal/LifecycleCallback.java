// Stand-in for gms LifecycleCallback; only for code the app never reaches.
package com.google.android.gms.common.api.internal;

import lifecycle.LifecycleHost;

public abstract class LifecycleCallback {
    public LifecycleCallback(LifecycleHost host) {
    }

    public void h() {
    }
}
