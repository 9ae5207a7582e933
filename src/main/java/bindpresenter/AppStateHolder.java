package bindpresenter;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import api.ApiManager;

import auth.IBindView;

import callback.ResultCallback;

import garmerix.StringResultParser;

import sdkcore.ErrorMapper;

/**
 * Presenter of GameSDK's bind flow (its view is a LoginController): binds a sign-in token to the
 * current account and tells the game's bind callback.
 */
public final class AppStateHolder extends BasePresenter<IBindView> implements ResultCallback<String> {

    /** type: 1 Facebook, 2 Google. */
    public void bind(String token, int type) {
        ApiManager.getInstance().apiService.requestUserAccountBind(GameState.currentUser.getSessionId(), token, type)
                .enqueue(new StringResultParser(this));
    }

    @Override
    public void onSuccess(String value, Object... extras) {
        GameSDKCallback.BindCallback callback = GameState.bindCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {
        GameSDKCallback.BindCallback callback = GameState.bindCallback;
        if (callback != null) {
            callback.onFailure(ErrorMapper.toErrorCode(error));
        }
    }
}
