// Stand-in for Firebase's FirebaseApp.getInstance(String); only for code the app never reaches.
package appcore;

public final class AppRegistry {
    public static j5.h_2 get(String name) {
        return null;
    }
}
