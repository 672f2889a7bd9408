// Stand-in for Play Core's AppUpdateInfo: a = updateAvailability(), a(options) = the flexible flow's intent, h = flow started.
package e5;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class a_2 {
    public final int a;
    public boolean h;
    public final Context context;
    public final String packageName;

    public a_2(Context context, String packageName, int updateAvailability) {
        this.context = context;
        this.packageName = packageName;
        this.a = updateAvailability;
    }

    public PendingIntent a(n_2 options) {
        if (a != 2) {
            return null;
        }
        return PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), PendingIntent.FLAG_IMMUTABLE);
    }
}
