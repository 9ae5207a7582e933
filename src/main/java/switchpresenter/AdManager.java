/*
 * Presenter for switching accounts by social sign-in. switchTo asks the server for the user bound
 * to a Facebook or Google token, and hands this presenter to LoginUserListener for the answer. On
 * success the user becomes current, is stored locally and is cached under GameState.uuid, and then
 * the game's switch-account callback is told. On failure the callback gets the error code.
 * SwitchFacebookTask also sends sign-in failures straight to onError.
 */
package switchpresenter;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import api.ApiManager;

import callback.ResultCallback;

import loginmodel.LoginUserListener;

import sdkcore.CacheHolder;
import sdkcore.ErrorMapper;

import switchcontract.ISwitchAccountView;

/**
 * Presenter of GameSDK's switch-account flow: the account a sign-in token is bound to becomes the
 * current one.
 */
public final class AdManager extends BasePresenter<ISwitchAccountView> implements ResultCallback<User> {

    /** type: 1 Facebook, 2 Google. */
    public void switchTo(String token, int type) {
        // type must be 1 or 2 as documented above; SwitchFacebookTask passes 1 and
        // SwitchGoogleTask passes 2.
        ApiManager.getInstance().apiService.requestUserLoginGetSocialId(token, type)
                .enqueue(new LoginUserListener(this));
    }

    @Override
    public void onSuccess(User user, Object... extras) {
        // Saving comes before notifying, so the game's onSuccess already reads the switched user.
        CacheHolder.saveCurrentUser(user);
        GameSDKCallback.SwitchAccountCallback callback = GameState.switchAccountCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {
        // This is also reached from SwitchFacebookTask.onError when the social sign-in itself
        // fails and no server request was made.
        GameSDKCallback.SwitchAccountCallback callback = GameState.switchAccountCallback;
        if (callback != null) {
            callback.onFailure(ErrorMapper.toErrorCode(error));
        }
    }
}
