/*
 * Serves two callbacks for the main screen. It fills carousel slides by loading each remote image
 * URL held by the activity into the given view. It also reacts to a successful app-update info
 * lookup by launching the update flow on that activity, which is the only state it holds.
 */
package app.handlers;

import android.content.IntentSender;
import android.widget.ImageView;

import com.elsavo.com.MainActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.synnapps.carouselview.ImageListener;

import app.tasks.ResultListener;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class AppUpdateHandler implements ResultListener, ImageListener {
    public final MainActivity mainActivity;

    public AppUpdateHandler(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void setImageForPosition(int index, ImageView imageView) {
        MainActivity activity = this.mainActivity;
        // index selects the URL from slideImageUrls, so it must stay within that array. fit()
        // resizes to the view's measured bounds, NO_STORE keeps the decoded image out of Picasso's
        // memory cache, and noFade shows it without the fade-in.
        RequestCreator request = Picasso.get().load(activity.slideImageUrls[index]);
        request.fit();
        request.memoryPolicy(MemoryPolicy.NO_STORE);
        request.noFade();
        request.into(imageView);
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        MainActivity activity = this.mainActivity;
        int updateAvailability = updateInfo.updateAvailability;
        // 2: an update is available
        if (updateAvailability == 2 && updateInfo.updateIntent(AppUpdateOptions.defaultOptions()) != null) {
            try {
                AppUpdateOptions updateOptions = AppUpdateOptions.defaultOptions();
                // flowUsed is set before launching, so the same info object never starts the flow
                // twice. The intent is fetched again for the same default options, and the result
                // returns to the activity under request code 5.
                if (updateInfo.updateIntent(updateOptions) != null && !updateInfo.flowUsed) {
                    updateInfo.flowUsed = true;
                    activity.startIntentSenderForResult(updateInfo.updateIntent(updateOptions).getIntentSender(), 5, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException intentSenderException) {
                // A failed send is only printed, with no retry or message to the user.
                intentSenderException.printStackTrace();
            }
        }
    }
}
