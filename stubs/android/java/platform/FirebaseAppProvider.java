// Stand-in for Firebase's FirebaseApp.getInstance() (getDefault), the same app as j5.h_2.
package platform;

public final class FirebaseAppProvider {
    public static j5.h_2 getDefault() {
        return j5.h_2.d();
    }
}
