// Stand-in for Play Core's install-state listener registry.
package e5;

import java.util.HashSet;
import java.util.Set;

import app.state.AppHelper;

public final class c_2 {
    public final AppHelper a = new AppHelper("AppUpdateListenerRegistry");
    public final Set<Object> d = new HashSet<>();

    public void a() {
    }
}
