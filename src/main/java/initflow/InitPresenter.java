/*
 * Requests the SDK init config over the network and applies the outcome. init wraps an anonymous
 * ResultCallback in an InitConfigParser and enqueues the request. On success it stores the
 * Google-login switch in GameState, tells an attached view, then calls the registered init
 * callback. On error only that callback hears of it, as a mapped error code.
 */
package initflow;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.InitConfig;
import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

import api.ApiManager;

import presenter.AbstractLoginPresenter;

import initialize.InitConfigParser;
import initialize.InitService;

import sdkcore.ErrorMapper;

/**
 * InitPresenter
 *
 * MVP Presenter that requests the init config and reports the result.
 */
public final class InitPresenter extends AbstractLoginPresenter {

    public InitService initService = new InitService();

    public InitPresenter() {
        super();
    }

    /**
     * Initialize SDK. Show initialized view and notify init callback on success, or failure callback on error.
     */
    @Override
    public void init() {
        ResultCallback initResultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object value, Object[] objects) {
                InitConfig config = (InitConfig) value;
                // A null config leaves googleLoginOpen at its earlier value; the flag is set
                // before the view and callback are told, so both see it.
                if (config != null) {
                    GameState.googleLoginOpen = config.isGoogleLoginOpen();
                }
                if (isViewAttached()) {
                    view.showInitialized();
                }
                GameSDKCallback.InitCallback callback = GameState.initCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(SDKError error) {
                // Failure skips the view; with no init callback registered the error is dropped.
                GameSDKCallback.InitCallback callback = GameState.initCallback;
                if (callback != null) {
                    callback.onFailure(ErrorMapper.toErrorCode(error));
                }
            }
        };
        ApiManager.getInstance().apiService.requestInit().enqueue(new InitConfigParser(initResultCallback));
    }
}
