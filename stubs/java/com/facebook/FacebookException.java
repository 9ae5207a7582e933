// Stand-in for Facebook's FacebookException: a failed login or SDK call.
package com.facebook;

/**
 * Error reported by the Facebook SDK.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
