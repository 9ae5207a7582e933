// Stand-in for Play services' ApiException: a failed API call with its status code.
package com.google.android.gms.common.api;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;

/**
 * Failure of a Play services call, identified by a status code.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": " + GoogleSignInStatusCodes.getStatusCodeString(statusCode));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
