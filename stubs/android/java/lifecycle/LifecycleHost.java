// Stand-in for gms LifecycleFragment; only for code the app never reaches.
package lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    void addCallback(String tag, LifecycleCallback callback);
}
