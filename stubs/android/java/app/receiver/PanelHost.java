// Stand-in for AppCompat's AppCompatDelegateImpl; only for code the app never reaches.
package app.receiver;

import android.view.KeyEvent;

public final class PanelHost {
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public Object getPanel(int featureId) {
        return null;
    }

    public void closePanel(Object panel, boolean doCallback) {
    }
}
