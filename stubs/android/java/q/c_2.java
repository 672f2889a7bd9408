// Stand-in for AndroidX concurrent's AbstractResolvableFuture.Failure; only for code the app never reaches.
package q;

public final class c_2 {
    public c_2(Throwable exception) {
    }
}
