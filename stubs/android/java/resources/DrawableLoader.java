// Stand-in for AppCompat's AppCompatResources.getDrawable; only for code the app never reaches.
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    public static Drawable load(Context context, int resId) {
        return null;
    }
}
