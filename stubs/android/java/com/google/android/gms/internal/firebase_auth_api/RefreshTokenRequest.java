// Stand-in for Firebase Auth's refresh-token request; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

public final class RefreshTokenRequest extends AuthApiRequest {
    public RefreshTokenRequest(String refreshToken) {
    }
}
