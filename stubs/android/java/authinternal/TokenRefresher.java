// Stand-in for Firebase Auth's token refresher; only for code the app never reaches.
package authinternal;

public final class TokenRefresher {
    public static f3.a_2 logger;
}
