// Stand-in for a Firebase Auth internal callback; only for code the app never reaches.
package authcore;

public final class AuthCallback {
    public AuthCallback(com.google.firebase.auth.FirebaseAuth auth, int kind) {
    }
}
