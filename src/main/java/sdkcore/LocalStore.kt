/*
 * Persists the user as JSON, along with the UDID and UUID strings, in whatever SharedPreferences
 * is assigned to prefs. While prefs is null, every read returns null and every write does nothing.
 */
package sdkcore

import android.content.SharedPreferences
import androidx.core.content.edit
import com.alibaba.fastjson.JSON
import com.ixtania.gamesdk.entity.User

object LocalStore {
    var prefs: SharedPreferences? = null

    @JvmStatic
    fun getUser(): User? {
        val json = prefs?.getString("USER", null)
        if (json == null) return null
        // A stored value that fails to parse returns null instead of throwing.
        return try {
            JSON.toJavaObject(JSON.parseObject(json), User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveUser(user: User) {
        val json = JSON.toJSONString(user)
        prefs?.edit { putString("USER", json) }
    }

    @JvmStatic
    fun clearUser() {
        prefs?.edit { remove("USER") }
    }

    fun saveUdid(udid: String) {
        prefs?.edit { putString("UDID", udid) }
    }

    fun saveUuid(uuid: String) {
        prefs?.edit { putString("UUID", uuid) }
    }
}
