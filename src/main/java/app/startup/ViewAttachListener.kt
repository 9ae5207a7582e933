package app.startup

import com.ixtania.gamesdk.entity.SDKError
import presenter.LoginView

/** The init presenter's view: a successful init marks the helper initialized. */
class ViewAttachListener(private val helper: SdkStartupHelper) : LoginView {
    override fun showInitialized() {
        helper.initialized = true
    }

    override fun showToast(stringId: Int) {}

    override fun showErrorMsg(error: SDKError) {}

    override fun finishView() {}
}
