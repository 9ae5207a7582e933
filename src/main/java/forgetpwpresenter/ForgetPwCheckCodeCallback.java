package forgetpwpresenter;

import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

/**
 * Result of the reset code check: its key resets the password. The progress dialog stays up until
 * the reset answers.
 */
public final class ForgetPwCheckCodeCallback implements ResultCallback<String> {

    public final ForgetPwVerifyPresenter presenter;
    public final String password;

    public ForgetPwCheckCodeCallback(ForgetPwVerifyPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onSuccess(String emailCodeKey, Object... extras) {
        presenter.resetPassword(password, emailCodeKey);
    }

    @Override
    public void onError(SDKError error) {
        presenter.context.dismissProgressDialog();
        presenter.view.showErrorMsg(error);
    }
}
