/*
 * Fills GameState with device details in sequence: the Android ID, OS version and model, a
 * persisted UUID, the advertising ID and a persisted UDID. It then asks FQOverseasDeviceIdSDK for
 * a device ID and hands it to onDeviceIdResult, where the caller's callback runs only after
 * GameState.deviceId is set. As a suspend function, it waits up to five seconds for the
 * advertising ID before moving on.
 */
package sdkcore

import android.content.Context
import android.os.Build
import android.util.Log
import com.ixtania.gamesdk.GameState
import com.ixtania.overseas.deviceid.FQOverseasDeviceIdSDK
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

object DeviceInitializer {
    suspend fun initialize(
        context: Context,
        callback: () -> Unit
    ) {
        // Android ID
        GameState.androidId = DeviceUtilsKt.getAndroidId(context)
        GameState.osVersion = "Android " + Build.VERSION.RELEASE
        GameState.deviceModel = Build.MODEL

        // UUID
        var uuid = LocalStore.prefs?.getString("UUID", null)
        // When LocalStore.prefs is null, the lookup yields null and saveUuid writes nothing, so
        // each call makes a fresh UUID.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            GameState.uuid = uuid
            LocalStore.saveUuid(uuid)
        }
        GameState.uuid = uuid

        // 获取 Google 广告 ID
        try {
            // After five seconds this gives up, and GameState.gaid keeps whatever value it had
            // before.
            val gaid = withTimeout(5000L) {
                runInterruptible(Dispatchers.IO) {
                    val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    idInfo.id
                }
            }
            // A zero-filled ID such as 00000000-0000-0000-0000-000000000000 is treated like a
            // missing one and is not stored.
            if (!gaid.isNullOrEmpty() && !DeviceUtilsKt.isAllZero(gaid)) {
                GameState.gaid = gaid
            } else {
                Log.e("KtDeviceUtils", "GAID is null")
            }
        } catch (e: Exception) {
            Log.e("KtDeviceUtils", "Get GAID error")
            e.printStackTrace()
        }

        // 保存 UDID
        var udid = LocalStore.prefs?.getString("UDID", null)
        if (udid == null) {
            // The priority is Android ID, then advertising ID, then UUID. Once saved, that first
            // choice is reused on later runs even if those sources change.
            udid = GameState.androidId ?: GameState.gaid ?: GameState.uuid
            LocalStore.saveUdid(udid)
        }

        GameState.udid = udid

        FQOverseasDeviceIdSDK.getFQDeviceIds(
            context
        ) { deviceId ->
            onDeviceIdResult(callback, deviceId)
        }
    }

    @JvmStatic
    fun onDeviceIdResult(callback: () -> Unit, deviceId: String) {
        GameState.deviceId = deviceId
        callback()
    }
}
