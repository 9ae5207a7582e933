// Stand-in for Play services' GoogleSignInAccount: the signed-in account's ID token.
package com.google.android.gms.auth.api.signin;

/**
 * An account returned by a successful sign-in.
 */
public class GoogleSignInAccount {

    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
