// Stand-in for gms Preconditions; only for code the app never reaches.
package checks;

public final class Checks {
    public static void checkNotEmpty(String value) {
    }

    public static void checkNotNull(Object value) {
    }
}
