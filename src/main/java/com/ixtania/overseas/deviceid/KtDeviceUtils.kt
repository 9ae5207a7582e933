/*
 * Reads three device identifiers for callers: the Google advertising ID, fetched off the main
 * thread and delivered through a Listener; an app-scoped random UUID kept through SPUtils; and the
 * system Android ID. The advertising ID is rejected when it is null, empty or made only of zeros
 * and dashes.
 */
package com.ixtania.overseas.deviceid

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

object KtDeviceUtils {
    private const val TAG = "KtDeviceUtils"
    private const val GET_GAID_TIMEOUT = 5 * 1000L // 5 seconds

    /**
     * Returns true when every character is '0' or '-', so "0000-00" and also the empty string
     * pass. It is used to reject a zeroed-out advertising ID.
     */
    private fun isAllZero(str: String): Boolean {
        for (c in str) {
            if (c != '0' && c != '-') return false
        }
        return true
    }

    @JvmStatic
    fun getGoogleAdId(context: Context, listener: Listener<String>) {
        // The coroutine starts on Dispatchers.Main, so onResponse and onError run on the main
        // thread while the blocking lookup runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val gaid = withTimeout(GET_GAID_TIMEOUT) {
                    runInterruptible(Dispatchers.IO) {
                        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        advertisingIdInfo.id
                    }
                }
                if (!gaid.isNullOrEmpty() && !isAllZero(gaid)) {
                    listener.onResponse(gaid)
                } else {
                    listener.onError(SDKError(-1, "GAID is null"))
                }
            } catch (e: Exception) {
                // A timeout also lands here, because withTimeout throws
                // TimeoutCancellationException, which is an Exception subclass.
                listener.onError(SDKError(-1, "Get GAID error"))
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getUUID(context: Context): String {
        val spUtils = SPUtils.getInstance(context)
        var uuid = spUtils.uUID
        // Only the first call without a stored value creates a UUID, and later calls return the
        // saved one.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            spUtils.putUUID(uuid)
        }
        return uuid
    }

    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
