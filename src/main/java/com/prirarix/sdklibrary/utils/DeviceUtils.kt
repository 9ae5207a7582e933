/*
 * Supplies device identifiers. The Google advertising id is fetched on the IO dispatcher with a
 * five-second limit, and the result goes to a listener on the main thread. The Android settings id
 * is read directly. A random UUID is generated once and stored through SPUtils, so later calls
 * return the same value.
 */
package com.prirarix.sdklibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.prirarix.sdklibrary.Listener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.selects.select

object DeviceUtils {
    private const val TAG = "DeviceUtils"

    @JvmStatic
    fun getGoogleAdId(context: Context, listener: Listener<String?>) {
        CoroutineScope(Dispatchers.IO).launch {
            // Gives up with null when the id isn't available within five seconds
            val gid = select<String?> {
                async {
                    getGoogleId(context)
                }.onAwait { it }

                async {
                    delay(5000)
                }.onAwait { null }
            }
            // The listener is always called on the main thread, and both a timeout and a failed
            // lookup end in onError.
            withContext(Dispatchers.Main) {
                if (gid != null) {
                    listener.onResponse(gid)
                } else {
                    listener.onError("get gid failed")
                }
            }
        }
    }


    private suspend fun getGoogleId(context: Context): String? {
        var id: String? = null
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            id = adInfo.id
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return id
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID);
    }

    @JvmStatic
    fun getUUID(context: Context?): String {
        val spUtils = SPUtils.getInstance(context)
        var uuid = spUtils.uuid
        // The first call stores a new random UUID. Later calls find that stored value and return
        // the same string.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            spUtils.putUUID(uuid)
        }
        return uuid
    }
}
