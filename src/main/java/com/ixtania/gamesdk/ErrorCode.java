/*
 * Negative integer codes that GameSDK wraps in SDKError values. For example, NOT_LOGGED_IN is used
 * when GameState.currentUser is null, and SDK_INTERNAL_ERROR is used when a pay presenter has no
 * view attached. The numbers are not sequential, so compare codes by constant rather than by
 * range.
 */
package com.ixtania.gamesdk;

public final class ErrorCode {
    public static final int UNDEFINED_ERROR = -100;
    public static final int NETWORK_ERROR = -101;
    public static final int JSON_PARSE_ERROR = -102;
    public static final int PASSWORD_ERROR = -103;
    public static final int EMAIL_FORMAT_ERROR = -104;
    public static final int NOT_LOGGED_IN = -105;
    public static final int SOCIAL_UNBIND = -106;
    public static final int CANCEL = -107;
    public static final int ACCOUNT_BINDED = -108;
    public static final int ACCOUNT_HAS_BINDED = -109;
    public static final int PAY_ERROR = -113;
    public static final int PAY_FOR_PENDING = -117;
    public static final int GOOGLE_SERVICE_ERROR = -114;
    public static final int SDK_INTERNAL_ERROR = -115;
    public static final int THIRD_OAUTH_ERROR = -116;
    public static final int STILL_PENDING = -118;
}
