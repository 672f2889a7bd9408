// Stand-in for Play Core's connection to the Play Store service: its handler (main looper) runs posted requests.
package f5;

import android.os.Handler;
import android.os.Looper;

public final class o_2 {
    public Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
