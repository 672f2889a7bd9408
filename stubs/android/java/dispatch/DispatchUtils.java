// Stand-in for Picasso's Utils; only for code the app never reaches.
package dispatch;

public final class DispatchUtils {
    public static StringBuilder sharedBuilder;
}
