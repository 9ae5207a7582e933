// Stand-in for Play services' GoogleSignInStatusCodes: sign-in failure codes.
package com.google.android.gms.auth.api.signin;

/**
 * Status codes of a failed sign-in.
 */
public final class GoogleSignInStatusCodes {

    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }

    /** Returns a readable name for the code. */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SIGN_IN_FAILED:
                return "SIGN_IN_FAILED";
            case SIGN_IN_CANCELLED:
                return "SIGN_IN_CANCELLED";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
