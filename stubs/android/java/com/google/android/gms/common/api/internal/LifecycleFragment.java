// Stand-in for gms LifecycleFragment; only for code the app never reaches.
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {
    void addCallback(String tag, LifecycleCallback callback);
}
