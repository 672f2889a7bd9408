// Stand-in for Firebase Auth's FirebaseUser (the signed-in user).
package authcore;

public class User {
}
