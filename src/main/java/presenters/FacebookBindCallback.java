/*
 * Turns a social sign-in result into a bind on AccountCenterPresenterImpl. The token goes to bind
 * with this callback's type and event, and an error goes to bindFailed, which also closes the
 * progress dialog. The public constructor fixes type 1 and EVENT_BIND_FACEBOOK; the protected one
 * lets GoogleBindCallback reuse the same logic with its own values.
 */
package presenters;

import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;

import callback.ResultCallback;

/**
 * Receives the Facebook sign-in token and binds it to the current account (social type 1).
 */
public class FacebookBindCallback implements ResultCallback<String> {

    public final AccountCenterPresenterImpl presenter;
    private final int type;
    private final String event;

    public FacebookBindCallback(AccountCenterPresenterImpl presenter) {
        this(presenter, 1, AccountCenterEvent.EVENT_BIND_FACEBOOK);
    }

    protected FacebookBindCallback(AccountCenterPresenterImpl presenter, int type, String event) {
        this.presenter = presenter;
        this.type = type;
        this.event = event;
    }

    @Override
    public void onSuccess(String token, Object... extras) {
        presenter.bind(token, type, event);
    }

    @Override
    public void onError(SDKError error) {
        presenter.bindFailed(error);
    }
}
