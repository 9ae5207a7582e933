/*
 * Completes a LoginPresenter request. Success saves the user through CacheHolder before the
 * attached check, so the save happens even when the view is gone. The user and any error reach the
 * view only while it is attached.
 */
package loginpresenter;

import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import callback.ResultCallback;

import sdkcore.CacheHolder;

/**
 * A logged-in user becomes the current one; the presenter's view gets the result.
 */
public final class LoginResultCallback implements ResultCallback<User> {

    public final LoginPresenter presenter;

    public LoginResultCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User user, Object... extras) {
        CacheHolder.saveCurrentUser(user);
        if (presenter.isViewAttached()) {
            presenter.view.loginSuccess(user);
        }
    }

    @Override
    public void onError(SDKError error) {
        if (presenter.isViewAttached()) {
            presenter.view.loginFailed(error);
        }
    }
}
