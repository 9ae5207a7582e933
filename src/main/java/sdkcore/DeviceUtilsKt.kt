/*
 * Shared helpers for DeviceInitializer: a test for IDs made only of zeros and dashes, and the
 * Android ID lookup.
 */
package sdkcore

import android.content.Context
import android.provider.Settings

object DeviceUtilsKt {
    @JvmStatic
    fun isAllZero(str: String): Boolean {
        for (c in str) {
            if (c != '0' && c != '-') return false
        }
        return true
    }

    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
