/*
 * Receives the answer to a change-password request for UpdPwPresenter. Success toasts, tells
 * GameState.accountCenterCallback about EVENT_UPDATE_PASSWORD when one is set, and then finishes
 * the view. Errors are shown by the presenter's view.
 */
package o0;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;

import callback.ResultCallback;

/**
 * Result of a password change: on success a toast, the account-center event, and the screen closes.
 */
public final class UpdPwResultListener implements ResultCallback<String> {

    public final UpdPwPresenter presenter;

    public UpdPwResultListener(UpdPwPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String value, Object... extras) {
        presenter.view.showToast(R.string.gamesdk_toast_pw_updated);
        if (GameState.accountCenterCallback != null) {
            GameState.accountCenterCallback.onEvent(AccountCenterEvent.EVENT_UPDATE_PASSWORD);
        }
        presenter.view.finishView();
    }

    @Override
    public void onError(SDKError error) {
        presenter.view.showErrorMsg(error);
    }

    @Override
    public void onComplete() {
        // The dialog is dismissed through the presenter's activity rather than the view.
        presenter.context.dismissProgressDialog();
    }
}
