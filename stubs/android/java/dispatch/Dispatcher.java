// Stand-in for Picasso's Dispatcher; only for code the app never reaches.
package dispatch;

import android.os.Handler;

public final class Dispatcher {
    public Handler handler;
}
