// Stand-in for Facebook's AccessToken: the token of a logged-in user.
package com.facebook;

/**
 * An access token; the one of the last successful login is the current token until logOut.
 */
public class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Returns the token of the logged-in user, or null when logged out. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
