// Stand-in for Firebase Auth's refresh-token request; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

public final class b8_2 extends u8 {
    public b8_2(String refreshToken) {
    }
}
