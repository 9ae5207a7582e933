/*
 * A failed device-id lookup as a code and a message; callers read the message through getError.
 */
package com.ixtania.overseas.deviceid;

/**
 * Why a device-id lookup failed.
 */
public class SDKError {
	private final int code;
	private final String error;

	public SDKError(int code, String error) {
		this.code = code;
		this.error = error;
	}

	public String getError() {
		return error;
	}
}
