// Stand-in for Firebase's FirebaseApp (d = getInstance()).
package j5;

public final class h_2 {
    public static final h_2 instance = new h_2();

    public static h_2 d() {
        return instance;
    }
}
