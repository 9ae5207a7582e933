package presenters;

import com.ixtania.gamesdk.ui.account.AccountCenterEvent;

/**
 * Receives the Google sign-in token and binds it to the current account (social type 2).
 */
public final class GoogleBindCallback extends FacebookBindCallback {

    public GoogleBindCallback(AccountCenterPresenterImpl presenter) {
        super(presenter, 2, AccountCenterEvent.EVENT_BIND_GOOGLE);
    }
}
