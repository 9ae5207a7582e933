/*
 * Switches the current account from the switch center in two ways. The email path has two phases:
 * login first checks the email with the server and, if it is registered, sets emailChecked and
 * reveals the password step; later calls log in with the MD5 of the password. The social path
 * starts a Facebook or Google sign-in, and SocialCallback exchanges the returned token for the
 * bound user. Both paths end in SwitchCallback, which saves the user, reports the switch event and
 * finishes with RESULT_OK.
 */
package r0;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;
import com.ixtania.gamesdk.utils.Md5Util;

import api.ApiManager;
import callback.ResultCallback;
import loginmodel.LoginUserListener;
import network.JsonCallbackBase;
import p0.SwitchCenterView;
import sdkcore.CacheHolder;
import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;

/**
 * Presenter of the switch center: makes the account of an email and password, or of a Facebook or
 * Google sign-in, the current user and ends the screen with RESULT_OK.
 */
public final class SwitchCenterPresenter extends BasePresenter<SwitchCenterView> {

    /**
     * Request code passed when the Google sign-in starts.
     */
    private static final int GOOGLE_REQUEST_CODE = 1;

    public final Activity context;
    /**
     * State of the password eye toggle; nothing in this class reads or sets it.
     */
    public boolean passwordVisible;
    /**
     * Each social login call creates a new helper and stores it here, replacing any earlier one.
     */
    public FacebookLoginHelper facebookLoginHelper;
    public GoogleLoginHelper googleLoginHelper;
    /** Set once the email is known to the server and the password step is shown. */
    private boolean emailChecked;

    public SwitchCenterPresenter(Activity activity) {
        this.context = activity;
    }

    /** First tap checks the email and reveals the password step; later taps log in. */
    public void login(String email, String password) {
        // Until emailChecked is set the password argument is ignored; once it is set, the email is
        // not checked again.
        if (!emailChecked) {
            checkEmail(email);
        } else if (TextUtils.isEmpty(password)) {
            view.showToast(R.string.gamesdk_toast_please_input_pw);
        } else {
            ApiManager.getInstance().apiService.requestUserLoginGetMailUser(email, Md5Util.md5(password))
                    .enqueue(new LoginUserListener(new SwitchCallback(AccountCenterEvent.EVENT_SWITCH_EMAIL)));
        }
    }

    private void checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            view.showToast(R.string.gamesdk_toast_please_input_email);
            return;
        }
        // The server refuses a badly formed email with EMAIL_FORMAT_ERROR.
        ApiManager.getInstance().apiService.requestSystemEmailCheckMail(email).enqueue(new JsonCallbackBase() {
            @Override
            public Object parse(JSONObject data) {
                // getBooleanValue yields false when "result" is missing, which onResult then
                // treats as unregistered.
                return data.getBooleanValue("result");
            }

            @Override
            public void onResult(Object registered) {
                if (!isViewAttached()) {
                    return;
                }
                // An unregistered email leaves emailChecked false, so the next tap checks the
                // email again.
                if (!(Boolean) registered) {
                    view.showToast(R.string.gamesdk_toast_email_unregistered);
                    return;
                }
                // Set before the view changes, so the next tap on the renamed button takes the
                // login branch.
                emailChecked = true;
                view.showPasswordLayout();
                view.disableEmailInput();
                view.showForgetPasswordLink();
                view.setLoginButtonText(R.string.gamesdk_login);
            }

            @Override
            public void onError(SDKError error) {
                if (isViewAttached()) {
                    view.showErrorMsg(error);
                }
            }
        });
    }

    public void loginWithFacebook() {
        // A fresh helper is set up with its callback before startLogin is called.
        facebookLoginHelper = new FacebookLoginHelper(context);
        facebookLoginHelper.setupLogin(new SocialCallback(1, AccountCenterEvent.EVENT_SWITCH_FACEBOOK));
        facebookLoginHelper.startLogin();
    }

    public void loginWithGoogle() {
        googleLoginHelper = new GoogleLoginHelper(context);
        // The client is configured with GameState.googleClientId before sign-in starts.
        googleLoginHelper.configureClient(GameState.googleClientId);
        googleLoginHelper.startSignIn(GOOGLE_REQUEST_CODE, new SocialCallback(2, AccountCenterEvent.EVENT_SWITCH_GOOGLE));
    }

    /** Takes a sign-in token and asks for the account it is bound to (type 1 Facebook, 2 Google). */
    private final class SocialCallback implements ResultCallback<String> {
        private final int type;
        private final String event;

        SocialCallback(int type, String event) {
            this.type = type;
            this.event = event;
        }

        @Override
        public void onSuccess(String token, Object... extras) {
            // type tells the server which network the token came from; the answer is parsed as a
            // User and ends in SwitchCallback, just like an email login.
            ApiManager.getInstance().apiService.requestUserLoginGetSocialId(token, type)
                    .enqueue(new LoginUserListener(new SwitchCallback(event)));
        }

        @Override
        public void onError(SDKError error) {
            view.showErrorMsg(error);
        }
    }

    /** Makes the answered user current, reports the event and ends the screen with RESULT_OK. */
    private final class SwitchCallback implements ResultCallback<User> {
        private final String event;

        SwitchCallback(String event) {
            this.event = event;
        }

        @Override
        public void onSuccess(User user, Object... extras) {
            // The user is saved, the event reported and the result set before the attached check,
            // so all three happen even when the view is gone.
            CacheHolder.saveCurrentUser(user);
            if (GameState.accountCenterCallback != null) {
                GameState.accountCenterCallback.onEvent(event);
            }
            // The activity that started this screen for a result receives RESULT_OK.
            context.setResult(Activity.RESULT_OK);
            if (isViewAttached()) {
                view.finishView();
            }
        }

        @Override
        public void onError(SDKError error) {
            if (isViewAttached()) {
                view.showErrorMsg(error);
            }
        }
    }
}
