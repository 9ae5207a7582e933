package sociallogin;

import android.app.Activity;

import callback.ResultCallback;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.entity.SDKError;

import java.util.Arrays;

/**
 * FacebookLoginHelper
 *
 * Facebook login helper. Manages LoginManager & CallbackManager, uses Activity reference
 * to start the login flow.
 */
public final class FacebookLoginHelper {

    public Activity activity;
    public CallbackManager callbackManager;
    public ResultCallback<String> callback;
    public FacebookLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Configure CallbackManager and register callbacks.
     */
    public final void setupLogin(ResultCallback<String> callback) {
        // The listener below reads this field on every event, so a later setupLogin redirects
        // results to the newer callback.
        this.callback = callback;
        // A fresh CallbackManager per setup; the Activity's login result must be passed to this
        // manager for the listener to fire.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Only the access-token string is passed on. Cancel maps to CANCEL, and SDK
                        // failures map to THIRD_OAUTH_ERROR with the exception message.
                        callback.onSuccess(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        callback.onError(new SDKError(ErrorCode.CANCEL, "Cancel"));
                    }

                    @Override
                    public void onError(FacebookException e) {
                        callback.onError(new SDKError(ErrorCode.THIRD_OAUTH_ERROR, e.getMessage()));
                    }
                });
    }

    /**
     * Start Facebook login in current Activity.
     */
    public final void startLogin() {
        // With no Activity, the stored callback gets SDK_INTERNAL_ERROR and no login is started.
        if (activity == null) {
            callback.onError(new SDKError(ErrorCode.SDK_INTERNAL_ERROR, "view unattached"));
            return;
        }
        // Requests the public_profile and email read permissions.
        LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile","email"));
    }
}
