/*
 * Stores a UUID and a device ID as strings in one private SharedPreferences file, reached through
 * the shared instance that getInstance returns.
 */
package com.ixtania.overseas.deviceid

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SPUtils(context: Context) {
    /**
     * Using applicationContext means the cached instance does not hold on to the caller's
     * Activity.
     */
    private val mSharedPreferencesDeviceInfo: SharedPreferences = context.applicationContext.getSharedPreferences(
        CACHE_DEVICE_INFO,
        Context.MODE_PRIVATE
    )

    /**
     * Passing null removes the key, so uUID reads null again. The edit is applied asynchronously.
     */
    fun putUUID(uuid: String?) {
        mSharedPreferencesDeviceInfo.edit {
            putString(DEVICE_INFO_UUID, uuid)
        }
    }

    val uUID: String?
        get() = mSharedPreferencesDeviceInfo.getString(
            DEVICE_INFO_UUID, null
        )

    fun putDeviceId(did: String?) {
        mSharedPreferencesDeviceInfo.edit {
            putString(DEVICE_INFO_DEVICE_ID, did)
        }
    }

    val deviceId: String?
        get() = mSharedPreferencesDeviceInfo.getString(
            DEVICE_INFO_DEVICE_ID, null
        )

    fun clear() {
        mSharedPreferencesDeviceInfo.edit {
            clear()
        }
    }

    companion object {
        private const val DEVICE_INFO_UUID = "uuid"
        private const val DEVICE_INFO_DEVICE_ID = "device_id"
        private const val CACHE_DEVICE_INFO = "FQOverseasDeviceID"

        private var mInstance: SPUtils? = null

        @JvmStatic
        fun getInstance(context: Context): SPUtils {
            // The first context passed in creates the instance, and contexts from later calls are
            // ignored.
            if (mInstance == null) {
                mInstance = SPUtils(context)
            }
            return mInstance!!
        }
    }
}
