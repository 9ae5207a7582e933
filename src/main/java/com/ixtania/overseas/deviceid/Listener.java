/*
 * Pairs a typed success result, with optional extra params, with an SDKError failure path.
 */
package com.ixtania.overseas.deviceid;

public interface Listener<T> {
	void onResponse(T response, Object... params);

	void onError(final SDKError e);
}
