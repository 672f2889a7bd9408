// Stand-in for AndroidX concurrent's AbstractResolvableFuture (s = its atomic helper); only for code the app never reaches.
package q;

public final class g_2 {
    public static g_2 s;

    public boolean i(Object future, Object expect, Object update) {
        return false;
    }

    public static void d(Object future) {
    }
}
