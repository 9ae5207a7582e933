package app.startup

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import app.state.AppStateHolder
import sdkcore.ACacheManager
import sdkcore.AppContextHolder
import sdkcore.CacheHolder
import sdkcore.DeviceInitializer
import sdkcore.LocalStore
import com.ixtania.gamesdk.GameState
import initflow.InitPresenter
import login.LoginController
import ads.AdManager
import tracking.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SdkStartupHelper {
    var debugEnabled: Boolean = false
    var network: AppStateHolder? = null
    var eventTracker: EventTracker? = null
    var adManager: AdManager? = null
    var config: LoginController? = null

    fun init(activity: Activity) {
        val cacheDir = File(activity.applicationContext.cacheDir, "ACache")
        // One cache instance per directory and process
        var cacheManager = ACacheManager.instanceMap[cacheDir.absoluteFile.toString() + "_" + Process.myPid()]
        if (cacheManager == null) {
            cacheManager = ACacheManager(cacheDir)
            // absolutePath is the same string as absoluteFile.toString(), so this key matches the
            // lookup above.
            ACacheManager.instanceMap[cacheDir.absolutePath + "_" + Process.myPid()] = cacheManager
        }
        CacheHolder.cacheManager = cacheManager
        LocalStore.prefs = activity.applicationContext.getSharedPreferences("FQGameSDK", Context.MODE_PRIVATE)
        AppContextHolder.appContext = activity.applicationContext
        // These defaults reach GameState unchanged when the lookup throws or the app declares no
        // meta-data.
        var loginChannel = -1
        var buildVer = ""
        var clientId = ""
        try {
            val appInfo: ApplicationInfo = activity.packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = appInfo.metaData
            if (bundle != null) {
                // getString returns null for a missing key, and also for a purely numeric value,
                // which meta-data stores as a number.
                buildVer = bundle.getString("app_id") ?: ""
                // A missing channel_id gives 0 here, not -1. The -1 remains only when the bundle
                // is null or the lookup fails.
                loginChannel = bundle.getInt("channel_id")
                clientId = bundle.getString("client_id") ?: ""
                GameState.debugMode = bundle.getBoolean("debug_mode")
            }
        } catch (ex1: PackageManager.NameNotFoundException) {
            ex1.printStackTrace()
        }
        GameState.sessionToken = buildVer
        GameState.loginType = loginChannel
        GameState.initialized = clientId
        // DeviceInitializer runs as the coroutine body on the main dispatcher and is handed
        // startPresenter as its callback.
        val refreshCallback = ::startPresenter
        CoroutineScope(Dispatchers.Main).launch(block = DeviceInitializer(activity, refreshCallback))
    }

    private fun startPresenter() {
        InitPresenter().apply {
            attachView(ViewAttachListener(this@SdkStartupHelper))
            init()
        }
    }

    companion object {
        var initFlag = 0
    }
}
