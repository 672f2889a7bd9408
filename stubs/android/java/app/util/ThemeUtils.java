// Stand-in for Material's MaterialAttributes / MaterialColors; only for code the app never reaches.
package app.util;

import android.content.Context;

public final class ThemeUtils {
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        return false;
    }

    public static int getColor(Context context, int attr, int defaultValue) {
        return 0;
    }
}
