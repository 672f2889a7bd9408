// Stand-in for uCrop's GestureCropImageView; only for code the app never reaches.
package com.yalantis.ucrop.view;

public final class GestureCropImageView {
    public Runnable zoomImageToPositionRunnable;

    public float getDoubleTapTargetScale() {
        return 0;
    }

    public float getCurrentScale() {
        return 0;
    }

    public float getMaxScale() {
        return 0;
    }

    public void postTranslate(float deltaX, float deltaY) {
    }

    public boolean post(Runnable action) {
        return false;
    }
}
