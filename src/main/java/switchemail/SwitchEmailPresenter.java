/*
 * Switches the current account by logging in with an email and an MD5 hash of the password, then
 * reports to the game's switch-email callback. submit sends the request and hands this presenter
 * to LoginUserListener as the result callback. The account therefore changes only when onSuccess
 * runs after the server answers. On failure the game gets the error code instead.
 */
package switchemail;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.utils.Md5Util;

import api.ApiManager;

import callback.ResultCallback;

import loginmodel.LoginUserListener;

import sdkcore.CacheHolder;
import sdkcore.ErrorMapper;

/**
 * Switches to the account of an email and password.
 */
public final class SwitchEmailPresenter implements ResultCallback<User> {

    public void submit(String email, String password) {
        // Only Md5Util.md5 of the password is sent, never the typed text.
        ApiManager.getInstance().apiService.requestUserLoginGetMailUser(email, Md5Util.md5(password))
                .enqueue(new LoginUserListener(this));
    }

    @Override
    public void onSuccess(User user, Object... extras) {
        // The user is saved before the callback is notified, so when the game's onSuccess runs,
        // the new user is already current in GameState.
        CacheHolder.saveCurrentUser(user);
        // The callback is read when the answer arrives, not when submit is called. If it is null,
        // the result is dropped without notice.
        GameSDKCallback.SwitchEmailCallback callback = GameState.switchEmailCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {
        GameSDKCallback.SwitchEmailCallback callback = GameState.switchEmailCallback;
        if (callback != null) {
            // The game receives the bare error code, not display text.
            callback.onFailure(ErrorMapper.toErrorCode(error));
        }
    }
}
