// Stand-in for Play Core's AppUpdateOptions (defaultOptions(FLEXIBLE)).
package e5;

public final class n_2 {
    public static n_2 a() {
        return new n_2();
    }
}
