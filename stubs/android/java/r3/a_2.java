// Stand-in for gms location's getLastLocation remote call (static n).
package r3;

public final class a_2 {
    public static final Object n = new Object();
}
