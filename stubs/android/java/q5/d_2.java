// Stand-in for Firebase Auth's token refresher; only for code the app never reaches.
package q5;

import android.os.Handler;

public final class d_2 {
    public static f3.a_2 e;
    public long a;
    public long b;
    public Handler c;
    public Runnable d;
}
