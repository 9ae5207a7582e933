// Stand-in for Facebook's AccessToken: the token of a logged-in user.
package com.facebook;

/**
 * The access token that a successful login hands back.
 */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
