/*
 * Resolves one device identifier for the app and delivers it through a GetDeviceIdCallback. A
 * non-empty identifier cached in SPUtils is returned at once; otherwise the manifest meta-data
 * "fq_osdev_api_version" selects a strategy. Strategy v1 tries the Android ID first, then the
 * Google advertising ID, then a UUID. Strategy v2 tries the advertising ID first, then the Android
 * ID, then a UUID. Each chosen value is written to SPUtils before the callback fires, so later
 * calls take the cached path.
 */
package com.ixtania.overseas.deviceid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class FQOverseasDeviceIdSDK {

	private static final String TAG = "FQOverseasDeviceIdSDK";

	public static void getFQDeviceIds(final Context context,
			final SDKCallback.GetDeviceIdCallback callback) {
		// An empty cached string counts as absent and triggers a fresh lookup.
		String deviceId = SPUtils.getInstance(context).getDeviceId();
		if (!TextUtils.isEmpty(deviceId)) {
			callback.onResponse(deviceId);
		} else {
			ApplicationInfo applicationInfo;
			try {
				applicationInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				throw new RuntimeException(e);
			}
			// metaData is null when the manifest declares no meta-data at all
			String apiVersion = applicationInfo.metaData == null ? null
					: applicationInfo.metaData.getString("fq_osdev_api_version");
			// A missing key, or no meta-data at all, throws before the callback is ever invoked.
			if (apiVersion == null) {
				throw new IllegalArgumentException(
						"fq_osdev_api_version not found in AndroidManifest.xml");
			}
			Log.i(TAG, "API Version: " + apiVersion);

			// Matching is exact and case-sensitive, so "V1" falls to the default branch and
			// throws.
			switch (apiVersion) {
			case "v1":
				getFQDeviceIdV1(context, callback);
				break;
			case "v2":
				getFQDeviceIdV2(context, callback);
				break;
			default:
				throw new IllegalArgumentException("Unknown API version: "
						+ apiVersion);
			}
		}
	}

	public static void getFQDeviceIdV1(final Context context,
			final SDKCallback.GetDeviceIdCallback callback) {
		String androidId = KtDeviceUtils.getAndroidId(context);
		if (!TextUtils.isEmpty(androidId)) {
			SPUtils.getInstance(context).putDeviceId(androidId);
			callback.onResponse(androidId);
		} else {
			// The advertising ID lookup reports through the listener, so the callback may fire
			// later rather than within this call.
			KtDeviceUtils.getGoogleAdId(context, new Listener<String>() {
				@Override
				public void onResponse(String response, Object... params) {
					SPUtils.getInstance(context).putDeviceId(response);
					callback.onResponse(response);
				}

				@Override
				public void onError(SDKError e) {
					Log.e(TAG, e.getError());
					// An advertising ID failure falls back to a UUID, so v1 still answers the
					// callback.
					String uuid = KtDeviceUtils.getUUID(context);
					SPUtils.getInstance(context).putDeviceId(uuid);
					callback.onResponse(uuid);
				}
			});
		}
	}

	public static void getFQDeviceIdV2(final Context context,
			final SDKCallback.GetDeviceIdCallback callback) {
		KtDeviceUtils.getGoogleAdId(context, new Listener<String>() {
			@Override
			public void onResponse(String response, Object... params) {
				SPUtils.getInstance(context).putDeviceId(response);
				callback.onResponse(response);
			}

			@Override
			public void onError(SDKError e) {
				Log.e(TAG, e.getError());
				// In v2 the Android ID is only a fallback, and an empty one falls through to a
				// UUID.
				String androidId = KtDeviceUtils.getAndroidId(context);
				if (!TextUtils.isEmpty(androidId)) {
					SPUtils.getInstance(context).putDeviceId(androidId);
					callback.onResponse(androidId);
				} else {
					String uuid = KtDeviceUtils.getUUID(context);
					SPUtils.getInstance(context).putDeviceId(uuid);
					callback.onResponse(uuid);
				}
			}
		});
	}

}
