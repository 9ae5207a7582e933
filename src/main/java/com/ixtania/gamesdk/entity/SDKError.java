package com.ixtania.gamesdk.entity;

/**
 * An error code (an ErrorCode value, or the server's code) with its message.
 */
public class SDKError {
    private final int code;
    private final String message;

    public SDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
