// Stand-in for Play services' GoogleSignIn: builds clients and reads sign-in result intents.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Entry point of Google sign-in. The result intent the host gets back carries the ID token in
 * EXTRA_ID_TOKEN, or a failure code in EXTRA_STATUS_CODE.
 */
public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_CLIENT_ID = "com.google.android.gms.auth.client_id";
    public static final String EXTRA_SCOPES = "com.google.android.gms.auth.scopes";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.id_token";
    public static final String EXTRA_STATUS_CODE = "com.google.android.gms.auth.status_code";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Fails with the code in EXTRA_STATUS_CODE when present, with SIGN_IN_CANCELLED when data is
     * null or has no token, and otherwise succeeds with the token's account.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra(EXTRA_STATUS_CODE)) {
            return Task.forException(new ApiException(data.getIntExtra(EXTRA_STATUS_CODE, 0)));
        }
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Task.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        return Task.forResult(new GoogleSignInAccount(idToken));
    }
}
