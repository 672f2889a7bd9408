// Stand-in for gms LocationServices (static a is only read for its class-init side effect).
package t3;

public final class b_2 {
    public static int a;
}
