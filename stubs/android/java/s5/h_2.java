// Stand-in for an AndroidX ResolvableFuture subclass; only for code the app never reaches.
package s5;

public final class h_2 {
    public static int v;
}
