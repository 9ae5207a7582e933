package presenters;

import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;

import callback.ResultCallback;

/**
 * Receives the Facebook sign-in token and binds it to the current account (social type 1).
 */
public final class FacebookBindCallback implements ResultCallback<String> {

    public final AccountCenterPresenterImpl presenter;

    public FacebookBindCallback(AccountCenterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String token, Object... extras) {
        presenter.bind(token, 1, AccountCenterEvent.EVENT_BIND_FACEBOOK);
    }

    @Override
    public void onError(SDKError error) {
        presenter.bindFailed(error);
    }

    @Override
    public void onComplete() {
    }
}
