/*
 * Handles the answer to a resend of the reset code for ForgetPwVerifyPresenter. Success shows the
 * code-sent toast and starts a fresh 60-second countdown through the presenter. Errors go to the
 * presenter's view, and onComplete closes the progress dialog on the presenter's activity.
 */
package forgetpwpresenter;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

/**
 * Result of a resent reset code: restarts the countdown.
 */
public final class ForgetPwSendCodeCallback implements ResultCallback<String> {

    public final ForgetPwVerifyPresenter presenter;

    public ForgetPwSendCodeCallback(ForgetPwVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String value, Object... extras) {
        presenter.view.showToast(R.string.gamesdk_toast_code_sent);
        presenter.startCountdown();
    }

    @Override
    public void onError(SDKError error) {
        presenter.view.showErrorMsg(error);
    }

    @Override
    public void onComplete() {
        presenter.context.dismissProgressDialog();
    }
}
