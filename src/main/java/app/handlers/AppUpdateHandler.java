package app.handlers;

import android.content.IntentSender;
import android.widget.ImageView;

import com.elsavo.com.MainActivity;

public final class AppUpdateHandler implements z3.f_2, q6.g_2 {
    public final MainActivity mainActivity;

    public AppUpdateHandler(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void a(int index, ImageView imageView) {
        int i = MainActivity.NONE;
        MainActivity activity = this.mainActivity;
        activity.getClass();
        p6.b0_2 request = p6.v_2.d().e(activity.slideImageUrls[index]);
        request.c();
        request.b(2);
        request.c = true;
        request.a(imageView);
    }

    @Override
    public final void s(Object result) {
        e5.a_2 updateInfo = (e5.a_2) result;
        int i = MainActivity.NONE;
        MainActivity activity = this.mainActivity;
        activity.getClass();
        int updateAvailability = updateInfo.a;
        // 2: an update is available
        if (updateAvailability == 2 && updateInfo.a(e5.n_2.a()) != null) {
            try {
                activity.appUpdateManager.getClass();
                e5.n_2 updateOptions = e5.n_2.a();
                if (updateInfo.a(updateOptions) != null && !updateInfo.h) {
                    updateInfo.h = true;
                    activity.startIntentSenderForResult(updateInfo.a(updateOptions).getIntentSender(), 5, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException intentSenderException) {
                intentSenderException.printStackTrace();
            }
        }
    }
}
