/*
 * Handles a code resend from the verify screen: success shows a toast and restarts the one-minute
 * countdown, failure shows the error, and onComplete closes the progress dialog either way.
 */
package bindemailpresenter;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

/**
 * Result of a resent bind code: restarts the countdown.
 */
public final class BindEmailSendCodeCallback implements ResultCallback<String> {

    public final BindEmailVerifyPresenter presenter;

    public BindEmailSendCodeCallback(BindEmailVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String value, Object... extras) {
        presenter.view.showToast(R.string.gamesdk_toast_code_sent);
        // Restarting disables resend again until the new countdown ends.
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
