/*
 * Stores a device id and a uuid in one private SharedPreferences file opened from the application
 * context. TAKit calls getDeviceId and putDeviceId so that a device id chosen once is reused
 * across launches.
 */
package com.prirarix.sdklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String TAG = "SPUtils";
    private static SPUtils mInstance;
    private final SharedPreferences mSharedPreferencesDeviceInfo;
    private static final String CACHE_DEVICE_INFO = "DeviceInfo";
    private static final String DEVICE_INFO_DEVICE_ID = "device_id";
    private static final String DEVICE_INFO_UUID = "uuid";

    /**
     * Created lazily without locking. Only the first caller's context is used; later contexts are
     * ignored.
     */
    public static SPUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPUtils(context);
        }
        return mInstance;
    }

    public SPUtils(Context context) {
        mSharedPreferencesDeviceInfo = context.getApplicationContext()
                .getSharedPreferences(CACHE_DEVICE_INFO, Context.MODE_PRIVATE);
    }

    public void putUUID(String uuid) {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPreferencesDeviceInfo.edit();
        sharedPreferencesEditor.putString(DEVICE_INFO_UUID, uuid);
        // apply writes to disk in the background, but getUUID sees the new value immediately.
        sharedPreferencesEditor.apply();
    }

    public String getUUID() {
        // Null when no uuid has been stored.
        return mSharedPreferencesDeviceInfo.getString(DEVICE_INFO_UUID, null);
    }

    public void putDeviceId(String deviceId) {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPreferencesDeviceInfo.edit();
        sharedPreferencesEditor.putString(DEVICE_INFO_DEVICE_ID, deviceId);
        sharedPreferencesEditor.apply();
    }

    public String getDeviceId() {
        // Null until putDeviceId runs, which TAKit takes as the signal to pick a new device id.
        return mSharedPreferencesDeviceInfo.getString(DEVICE_INFO_DEVICE_ID, null);
    }

    public void clear() {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPreferencesDeviceInfo.edit();
        // Removes both the uuid and the device id, so the next TAKit.initSDK derives and stores a
        // fresh device id.
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();
    }
}
