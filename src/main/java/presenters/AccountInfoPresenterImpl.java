/*
 * Loads the current account's bind info for the account info screen, using the current user's
 * session id. Success stores the answer in GameState.userBindInfo, the same field the account
 * center writes. It then shows the email, flagged as not bound when the email is null or empty.
 * Errors go to the view.
 */
package presenters;

import android.text.TextUtils;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.account.view.AccountInfoActivity;

import api.ApiManager;
import callback.ResultCallback;
import garmerix.BindInfoParser;
import wellavo.BindStatusView;

/**
 * Presenter of the account info screen: loads the current account's bind info and shows whether
 * an email is bound.
 */
public final class AccountInfoPresenterImpl extends BasePresenter<BindStatusView> {

    public final AccountInfoActivity context;

    public AccountInfoPresenterImpl(AccountInfoActivity context) {
        this.context = context;
    }

    @Override
    public void init() {
        // GameState.currentUser must be set, because its session id is read before the request is
        // made.
        ApiManager.getInstance().apiService.requestUserAccountGetBindInfo(GameState.currentUser.getSessionId())
                .enqueue(new BindInfoParser(new ResultCallback<UserBindInfo>() {
            @Override
            public void onSuccess(UserBindInfo info, Object... extras) {
                GameState.userBindInfo = info;
                view.showBindStatus(!TextUtils.isEmpty(info.getEmail()), info.getEmail());
            }

            @Override
            public void onError(SDKError error) {
                view.showErrorMsg(error);
            }
        }));
    }
}
