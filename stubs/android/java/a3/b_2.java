// Stand-in for gms Api.ApiOptions.NO_OPTIONS.
package a3;

public final class b_2 {
    public static final Object a = new Object();
}
