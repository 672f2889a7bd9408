// Stand-in for gms FusedLocationProviderClient (built as LocationServices.getFusedLocationProviderClient(activity)); k = LocationServices.API.
package r3;

import android.app.Activity;
import android.content.Context;

public final class b_2 extends a3.g_2 {
    public static final Object k = new Object();

    public b_2(Activity activity, Context context, Object api, Object options, Object settings) {
        super(context);
    }
}
