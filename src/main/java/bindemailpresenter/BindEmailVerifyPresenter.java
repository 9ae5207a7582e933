/*
 * init shows which address got the code and starts a 60-second countdown that keeps resend
 * disabled; BindEmailSendCodeCallback restarts it after each resend. BindEmailCheckCodeCallback
 * passes the checked code's key to bindEmail. That request sends the session, email, password hash
 * and key, and on success notifies the game and closes with RESULT_OK.
 */
package bindemailpresenter;

import android.app.Activity;
import android.os.CountDownTimer;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;
import com.ixtania.gamesdk.utils.Md5Util;

import api.ApiManager;
import bindemailview.BindEmailVerifyView;
import callback.ResultCallback;
import garmerix.StringResultParser;

/**
 * Presenter of the bind-email verify screen: a resend countdown, then the checked code's key binds
 * the email and password to the current account.
 */
public final class BindEmailVerifyPresenter extends BasePresenter<BindEmailVerifyView> {

    public final BindEmailVerifyActivity context;
    public final String email;
    public boolean passwordVisible;
    /**
     * Holds the most recently started countdown.
     */
    public CountDownTimer timer;

    public BindEmailVerifyPresenter(BindEmailVerifyActivity context, String email) {
        this.context = context;
        this.email = email;
    }

    @Override
    public void init() {
        view.setInfoText(context.getString(R.string.gamesdk_info_code_sent, email));
        startCountdown();
    }

    /** Resend stays off for a minute while its text counts down. */
    public void startCountdown() {
        view.setResendClickable(false);
        // 60000 ms in 1000 ms ticks; onFinish restores the plain resend text and re-enables it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds up to whole seconds: 59400 ms left shows 60 and 400 ms left shows 1, so 0
                // never appears before onFinish.
                view.setResendText(context.getString(R.string.gamesdk_resend_countdown, (left + 999) / 1000));
            }

            @Override
            public void onFinish() {
                view.setResendText(context.getString(R.string.gamesdk_resend));
                view.setResendClickable(true);
            }
        }.start();
    }

    public void bindEmail(String password, String emailCodeKey) {
        // The password travels as its MD5 hex, and the session id ties the bind to the signed-in
        // user.
        ApiManager.getInstance().apiService.requestUserAccountMailBind(GameState.currentUser.getSessionId(), email,
                Md5Util.md5(password), emailCodeKey).enqueue(new StringResultParser(new ResultCallback<String>() {
            @Override
            public void onSuccess(String value, Object... extras) {
                view.showToast(R.string.gamesdk_toast_bind_success);
                // Optional; without it only the toast and the result remain.
                if (GameState.accountCenterCallback != null) {
                    GameState.accountCenterCallback.onEvent(AccountCenterEvent.EVENT_BIND_EMAIL);
                }
                // Set before finishing; through the bind screen's FORWARD_RESULT it reaches that
                // screen's caller.
                context.setResult(Activity.RESULT_OK);
                view.finishView();
            }

            @Override
            public void onError(SDKError error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onComplete() {
                // Closes the dialog left open by BindEmailCheckCodeCallback, on success or error.
                context.dismissProgressDialog();
            }
        }));
    }
}
