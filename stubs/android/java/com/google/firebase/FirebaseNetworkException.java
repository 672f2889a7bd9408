// Stand-in for Firebase's FirebaseNetworkException; only for code the app never reaches.
package com.google.firebase;

public final class FirebaseNetworkException extends Exception {
}
