package bindemailpresenter;

import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

/**
 * Result of the bind code check: its key binds the email. The progress dialog stays up until the
 * bind answers.
 */
public final class BindEmailCheckCodeCallback implements ResultCallback<String> {

    public final BindEmailVerifyPresenter presenter;
    public final String password;

    public BindEmailCheckCodeCallback(BindEmailVerifyPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onSuccess(String emailCodeKey, Object... extras) {
        presenter.bindEmail(password, emailCodeKey);
    }

    @Override
    public void onError(SDKError error) {
        presenter.context.dismissProgressDialog();
        presenter.view.showErrorMsg(error);
    }
}
