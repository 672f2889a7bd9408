// Stand-in for uCrop's CropImageView.ZoomImageToPosition; only for code the app never reaches.
package w6;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class b_2 implements Runnable {
    public b_2(GestureCropImageView view, float oldScale, float deltaScale, float destX, float destY) {
    }

    @Override
    public void run() {
    }
}
