// Stand-in for Play Core's AppUpdateInfo: updateAvailability (2 = available), the flexible flow's intent, and whether the flow was started.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stands in for Play Core's update info; availability 2 means an update is offered, and flowUsed
 * records whether the flow was started.
 */
public final class AppUpdateInfo {
    public final int updateAvailability;
    public boolean flowUsed;
    public final Context context;
    public final String packageName;

    public AppUpdateInfo(Context context, String packageName, int updateAvailability) {
        this.context = context;
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
    }

    public PendingIntent updateIntent(AppUpdateOptions options) {
        if (updateAvailability != 2) {
            return null;
        }
        // Here the flow only opens the store page for the package, unlike Play Core, whose intent
        // comes from the Play Store service.
        return PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), PendingIntent.FLAG_IMMUTABLE);
    }
}
