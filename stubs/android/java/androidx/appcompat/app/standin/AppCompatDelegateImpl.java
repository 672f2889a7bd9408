// Stand-in for AppCompat's AppCompatDelegateImpl panel handling (package-private there); only for code the app never reaches.
package androidx.appcompat.app.standin;

import android.view.KeyEvent;

public final class AppCompatDelegateImpl {
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public Object getPanelState(int featureId) {
        return null;
    }

    public void closePanel(Object panel, boolean doCallback) {
    }
}
