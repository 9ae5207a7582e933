package bindpresenter;

import com.ixtania.gamesdk.base.BasePresenter;

import auth.IBindView;

/**
 * Presenter of GameSDK's bind flow; its view is a LoginController.
 */
public final class AppStateHolder extends BasePresenter<IBindView> {
}
