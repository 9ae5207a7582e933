/*
 * Holds callback types; GetDeviceIdCallback receives the resolved device identifier string.
 */
package com.ixtania.overseas.deviceid;

public interface SDKCallback {
	interface GetDeviceIdCallback {
		void onResponse(String deviceId);
	}
}
