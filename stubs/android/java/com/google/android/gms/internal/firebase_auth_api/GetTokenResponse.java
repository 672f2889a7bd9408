// Stand-in for Firebase Auth's token response; only for code the app never reaches.
package com.google.android.gms.internal.firebase_auth_api;

public final class GetTokenResponse {
    public String refreshToken;

    public void checkRefreshToken() {
    }
}
