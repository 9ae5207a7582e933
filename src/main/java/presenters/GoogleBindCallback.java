package presenters;

import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;

import callback.ResultCallback;

/**
 * Receives the Google sign-in token and binds it to the current account (social type 2).
 */
public final class GoogleBindCallback implements ResultCallback<String> {

    public final AccountCenterPresenterImpl presenter;

    public GoogleBindCallback(AccountCenterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String token, Object... extras) {
        presenter.bind(token, 2, AccountCenterEvent.EVENT_BIND_GOOGLE);
    }

    @Override
    public void onError(SDKError error) {
        presenter.bindFailed(error);
    }

    @Override
    public void onComplete() {
    }
}
