// Stand-in for Play Core's AppUpdateManager: answers "no update" unless a test offers one.
package e5;

import android.content.Context;

import java.util.ArrayList;

import com.google.android.play.core.install.zza;

public final class f_2 {
    public static boolean updateOffered;
    public static boolean updateCompleted;
    public static a_2 lastInfo;

    public final l_2 a;
    public final c_2 b = new c_2();
    public final Context c;

    public f_2(Context context) {
        this.c = context;
        this.a = new l_2(context);
    }

    /** Test hook: the store offers a flexible update (true) or none (false); clears the recorded completion. */
    public static void offerUpdate(boolean offered) {
        updateOffered = offered;
        updateCompleted = false;
    }

    /** Test hook: the flexible flow was started on the last update info handed out. */
    public static boolean flowStarted() {
        return lastInfo != null && lastInfo.h;
    }

    /** Test hook: reports the update DOWNLOADED (install status 11) to the registered listeners. */
    public static void reportDownloaded() {
        f_2 manager = ((f5.c_2) b_2.a.t).a();
        for (Object listener : new ArrayList<>(manager.b.d)) {
            ((g5.a_2) listener).a(new zza(11, 0L, 0L, 0, manager.c.getPackageName()));
        }
    }

    public void completeUpdate() {
        updateCompleted = true;
    }
}
