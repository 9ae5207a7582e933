package sdkcore

import com.ixtania.gamesdk.GameState
import com.ixtania.gamesdk.entity.User

/** The cache that SdkStartupHelper opens; users are kept in it under GameState.uuid. */
object CacheHolder {
    @JvmStatic
    var cacheManager: ACacheManager? = null

    @JvmStatic
    fun loadUser(uuid: String): User? = cacheManager?.getAsObject(uuid) as? User

    /** A login, new game or switch makes the user current, stored and cached. */
    @JvmStatic
    fun saveCurrentUser(user: User) {
        GameState.currentUser = user
        LocalStore.saveUser(user)
        GameState.uuid?.let { cacheManager?.put(it, user) }
    }
}
