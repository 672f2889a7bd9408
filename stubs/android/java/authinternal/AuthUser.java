// Stand-in for Firebase Auth's FirebaseUser implementation; only for code the app never reaches.
package authinternal;

public final class AuthUser extends authcore.User {
    public com.google.android.gms.internal.firebase_auth_api.i9 token;
}
