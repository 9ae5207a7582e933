package sdkcore

import android.content.Context

/** The application context, kept by SdkStartupHelper for ApiManager. */
object AppContextHolder {
    @JvmStatic
    var appContext: Context? = null
}
