package switchpresenter;

import com.ixtania.gamesdk.base.BasePresenter;

import switchcontract.ISwitchAccountView;

/**
 * Presenter of GameSDK's switch-account flow.
 */
public final class AdManager extends BasePresenter<ISwitchAccountView> {
}
