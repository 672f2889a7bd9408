// Stand-in for Play Core's context module of the app-update component.
package h;

import android.content.Context;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
    }
}
