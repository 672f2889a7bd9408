// Stand-in for Firebase Auth's FirebaseUser implementation; only for code the app never reaches.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.firebase.auth.FirebaseUser;

public final class AuthUser extends FirebaseUser {
    public GetTokenResponse token;
}
