/*
 * Sets up the SDK at launch. It places a per-process cache, the "FQGameSDK" shared preferences and
 * the application context into global holders. It then copies the app id, channel id, client id
 * and debug flag from the manifest meta-data into GameState. Last, it starts device setup, which
 * leads to startPresenter building and running an InitPresenter.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import bindpresenter.AppStateHolder
import sdkcore.ACacheManager
import sdkcore.AppContextHolder
import sdkcore.CacheHolder
import sdkcore.DeviceInitializer
import sdkcore.LocalStore
import com.ixtania.gamesdk.GameState
import initflow.InitPresenter
import login.LoginController
import switchpresenter.AdManager
import switchview.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SdkStartupHelper {
    @JvmField var initialized: Boolean = false
    @JvmField var bindPresenter: AppStateHolder? = null
    @JvmField var switchView: EventTracker? = null
    @JvmField var switchPresenter: AdManager? = null
    @JvmField var bindView: LoginController? = null

    fun init(activity: Activity) {
        val cacheDir = File(activity.applicationContext.cacheDir, "ACache")
        // One cache instance per directory and process
        var cacheManager = ACacheManager.instanceMap[cacheDir.absoluteFile.toString() + "_" + Process.myPid()]
        if (cacheManager == null) {
            cacheManager = ACacheManager(cacheDir)
            ACacheManager.instanceMap[cacheDir.absolutePath + "_" + Process.myPid()] = cacheManager
        }
        CacheHolder.cacheManager = cacheManager
        LocalStore.prefs = activity.applicationContext.getSharedPreferences("FQGameSDK", Context.MODE_PRIVATE)
        AppContextHolder.appContext = activity.applicationContext
        // These defaults are kept if the package lookup fails or the manifest has no meta-data:
        // channel -1, and empty app and client ids.
        var channelId = -1
        var appId = ""
        var clientId = ""
        try {
            val appInfo: ApplicationInfo = activity.packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = appInfo.metaData
            if (bundle != null) {
                // A purely numeric value is stored as a number, so it is read as any value and
                // turned into text; a missing key gives "".
                appId = bundle.get("app_id")?.toString() ?: ""
                // getInt returns 0 when channel_id is absent, so the -1 default survives only when
                // there is no meta-data bundle at all.
                channelId = bundle.getInt("channel_id")
                clientId = bundle.getString("client_id") ?: ""
                // A missing debug_mode key reads as false.
                GameState.debugMode = bundle.getBoolean("debug_mode")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // These are set unconditionally, so even after a failed lookup GameState receives the
        // defaults above.
        GameState.appId = appId
        GameState.channelId = channelId
        GameState.googleClientId = clientId
        // DeviceInitializer runs in a coroutine on the main dispatcher and is handed
        // startPresenter as its callback.
        CoroutineScope(Dispatchers.Main).launch { DeviceInitializer.initialize(activity, ::startPresenter) }
    }

    private fun startPresenter() {
        InitPresenter().apply {
            // The listener keeps a reference to this helper and is attached before init runs on
            // the presenter.
            attachView(ViewAttachListener(this@SdkStartupHelper))
            init()
        }
    }

    companion object {
        /**
         * This is shared by all instances as a static field and starts at 0.
         */
        @JvmField var loginMode = 0
    }
}
