/*
 * Starts a login either from a saved session id or from an email and the MD5 of its password. Both
 * requests answer a User, which LoginUserListener parses and LoginResultCallback saves and passes
 * to the view.
 */
package loginpresenter;

import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.utils.Md5Util;

import api.ApiManager;

import loginmodel.LoginUserListener;

import loginview.LoginView;

/**
 * Logs in with a saved session or with email and password.
 */
public final class LoginPresenter extends BasePresenter<LoginView> {

    public void loginWithSession(String sessionId) {
        ApiManager.getInstance().apiService.requestUserLogin(sessionId)
                .enqueue(new LoginUserListener(new LoginResultCallback(this)));
    }

    public void emailLogin(String email, String password) {
        // The password itself is never sent, only Md5Util.md5 of it.
        ApiManager.getInstance().apiService.requestUserLoginGetMailUser(email, Md5Util.md5(password))
                .enqueue(new LoginUserListener(new LoginResultCallback(this)));
    }
}
