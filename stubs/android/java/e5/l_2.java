// Stand-in for Play Core's app-update service; its connection a is never null (the Play Store is present).
package e5;

import android.content.Context;

import app.state.AppHelper;

public final class l_2 {
    public static final AppHelper e = new AppHelper("AppUpdateService");
    public final f5.o_2 a = new f5.o_2();
    public final Context context;

    public l_2(Context context) {
        this.context = context;
    }
}
