/*
 * Handles gestures for two kinds of owner, chosen by mode. Mode 4 drives a crop image view:
 * double-tap zooms and drag pans. Modes 0 to 3 only report single taps as handled, so a
 * GestureDetector built on this listener signals a completed tap to the ItemTouchListener that
 * owns it. Any other mode keeps the default behaviour of the base listener.
 */
package app.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.ZoomImageToPosition;

final public class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Mode 4 expects target to be a GestureCropImageView; modes 0 to 3 never read target here.
     */
    public int mode;
    public final Object target;

    public CropGestureListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public CropGestureListener(GestureCropImageView gestureCropImageView) {
        // Crop view owners get mode 4 through this constructor.
        this(4, gestureCropImageView);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (mode) {
            case 4 -> {
                GestureCropImageView cropImageView = (GestureCropImageView) this.target;
                // The zoom delta is the capped target minus the current scale. For example,
                // current 1.0, target 3.0 and max 2.5 give a delta of 1.5 toward the tap point.
                float targetScale = cropImageView.getDoubleTapTargetScale();
                // Zoom towards the tapped point, capped at the maximum scale
                ZoomImageToPosition zoomRunnable = new ZoomImageToPosition(cropImageView, cropImageView.getCurrentScale(), (targetScale > cropImageView.getMaxScale() ? cropImageView.getMaxScale() : targetScale) - cropImageView.getCurrentScale(), e.getX(), e.getY());
                // The runnable is stored on the view before it is posted, so the view holds the
                // zoom that is in progress.
                cropImageView.zoomImageToPositionRunnable = zoomRunnable;
                cropImageView.post(zoomRunnable);
                return super.onDoubleTap(e);
            }
            default -> {
                return super.onDoubleTap(e);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (mode) {
            case 4 -> {
                ((GestureCropImageView) this.target).postTranslate(-distanceX, -distanceY);
                // GestureDetector reports the distance as previous minus current position, so it
                // is negated to move the image with the finger.
                return true;
            }
            default -> {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (mode) {
            case 0, 1, 2, 3 -> {
                // Returning true makes GestureDetector.onTouchEvent return true on the tap's up
                // event, which is the signal ItemTouchListener waits for.
                return true;
            }
            default -> {
                return super.onSingleTapUp(e);
            }
        }
    }
}
