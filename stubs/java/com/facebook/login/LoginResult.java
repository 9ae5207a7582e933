// Stand-in for Facebook's LoginResult: the outcome of a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Carries the access token granted by a login.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
