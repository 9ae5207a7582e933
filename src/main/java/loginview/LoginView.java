package loginview;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import sdkcore.ErrorMapper;

/**
 * The login flow's view: hands the result to the game's login callback.
 */
public final class LoginView {

    public void loginSuccess(User user) {
        GameSDKCallback.LoginCallback callback = GameState.loginCallback;
        if (callback != null) {
            // A user the server has seen before is an existing guest.
            callback.onSuccess(user.getUserid(), user.getToken(), !user.isNew());
        }
    }

    public void loginFailed(SDKError error) {
        GameSDKCallback.LoginCallback callback = GameState.loginCallback;
        if (callback != null) {
            callback.onFailure(ErrorMapper.toErrorCode(error));
        }
    }
}
