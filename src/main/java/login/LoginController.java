package login;

import android.app.Activity;

import callback.ResultCallback;

import auth.IBindView;

import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.entity.SDKError;

import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;

/**
 * LoginController: starts social login flows in the given Activity and forwards
 * results to the given ResultCallback.
 */
public final class LoginController implements IBindView {

    public Activity activity;
    public FacebookLoginHelper facebookHelper;
    public GoogleLoginHelper googleHelper;
    public LoginController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Start Facebook login in current Activity and notify callback with the result.
     */
    @Override
    public final void loginFacebook(ResultCallback<String> callback) {
        // Without an Activity no flow starts: the callback gets SDK_INTERNAL_ERROR and no helper is
        // created.
        if (activity == null) {
            callback.onError(new SDKError(ErrorCode.SDK_INTERNAL_ERROR, "view unattached"));
            return;
        }
        // A new helper per call, so each login registers its own CallbackManager with the shared
        // LoginManager and the previous helper is replaced.
        facebookHelper = new FacebookLoginHelper(activity);
        facebookHelper.setupLogin(callback);
        facebookHelper.startLogin();
    }

    /**
     * Start Google login in current Activity and notify callback with the result.
     */
    @Override
    public final void loginGoogle(String clientId, ResultCallback<String> callback) {
        if (activity == null) {
            callback.onError(new SDKError(ErrorCode.SDK_INTERNAL_ERROR, "view unattached"));
            return;
        }
        googleHelper = new GoogleLoginHelper(activity);
        googleHelper.configureClient(clientId);
        // Launches with request code 0; the sign-in result comes back through the Activity's
        // result callback, not here.
        googleHelper.startSignIn(0, callback);
    }

    /**
     * Sign out from Google login.
     */
    @Override
    public final void signOutGoogle() {
        // Without a loginGoogle in this launch (a restored session), a client is made for the
        // configured client id, so the account kept signed in is still signed out.
        if (googleHelper == null) {
            googleHelper = new GoogleLoginHelper(activity);
            googleHelper.configureClient(GameState.googleClientId);
        }
        googleHelper.signOut();
    }

    /**
     * Sign out from Facebook login.
     */
    @Override
    public final void logoutFacebook() {
        // Goes to the LoginManager singleton directly, so it needs no helper from loginFacebook.
        LoginManager.getInstance().logOut();
    }
}
