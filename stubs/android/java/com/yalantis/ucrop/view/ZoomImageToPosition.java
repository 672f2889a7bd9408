// Stand-in for uCrop's CropImageView.ZoomImageToPosition; only for code the app never reaches.
package com.yalantis.ucrop.view;

public final class ZoomImageToPosition implements Runnable {
    public ZoomImageToPosition(GestureCropImageView view, float oldScale, float deltaScale, float destX, float destY) {
    }

    @Override
    public void run() {
    }
}
