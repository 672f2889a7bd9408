/*
 * Frame layout for an AppCompat panel that gives the host delegate first claim on key events and
 * closes panel 0 when a touch starts outside its bounds.
 */
package app.receiver;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.app.standin.AppCompatDelegateImpl;

public final class DispatchKeyFrameLayout extends ContentFrameLayout {
    public final AppCompatDelegateImpl host;

    public DispatchKeyFrameLayout(AppCompatDelegateImpl panelHost, ContextThemeWrapper themedContext) {
        super(themedContext, null);
        this.host = panelHost;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // A key event counts as handled if either the host or the normal view dispatch consumes
        // it; super only runs when the host declines.
        if (!this.host.dispatchKeyEvent(keyEvent)) {
            if (!super.dispatchKeyEvent(keyEvent)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are truncated to int, and 5 pixels of slack are allowed past each edge:
            // with width 100, a down at x 104 stays in the view, while x 106 closes the panel and
            // consumes the touch.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch down outside the view bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                AppCompatDelegateImpl panelHost = this.host;
                panelHost.closePanel(panelHost.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // The drawable is loaded through AppCompatResources instead of the platform resource lookup.
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }
}
