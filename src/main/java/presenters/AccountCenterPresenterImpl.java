package presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;

import api.ApiManager;
import callback.ResultCallback;
import garmerix.BindInfoParser;
import garmerix.StringResultParser;
import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;
import wellavo.AbstractBindPresenter;

/**
 * Presenter of the account center: loads the current account's bind info and binds a Facebook or
 * Google sign-in token to it.
 */
public final class AccountCenterPresenterImpl extends AbstractBindPresenter {

    public final Context context;
    public FacebookLoginHelper facebookHelper;
    public GoogleLoginHelper googleHelper;

    public AccountCenterPresenterImpl(Activity activity) {
        this.context = activity;
    }

    /** Loads the bind info into GameState.userBindInfo and shows each row bound or not. */
    @Override
    public void init() {
        ApiManager.getInstance().apiService.requestUserAccountGetBindInfo(GameState.currentUser.getSessionId())
                .enqueue(new BindInfoParser(new ResultCallback<UserBindInfo>() {
                    @Override
                    public void onSuccess(UserBindInfo info, Object... extras) {
                        GameState.userBindInfo = info;
                        if (isViewAttached()) {
                            view.setEmailBindInfo(!TextUtils.isEmpty(info.getEmail()));
                            view.setFacabookBindInfo(!TextUtils.isEmpty(info.getFacebook()));
                            view.setGoogleBindInfo(!TextUtils.isEmpty(info.getGoogle()));
                        }
                    }

                    @Override
                    public void onError(SDKError error) {
                        if (isViewAttached()) {
                            view.showErrorMsg(error);
                        }
                    }
                }));
    }

    /** Binds a sign-in token (type 1 Facebook, 2 Google); on success reloads and reports the event. */
    void bind(String token, int type, String event) {
        ApiManager.getInstance().apiService.requestUserAccountBind(GameState.currentUser.getSessionId(), token, type)
                .enqueue(new StringResultParser(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String value, Object... extras) {
                        init();
                        if (GameState.accountCenterCallback != null) {
                            GameState.accountCenterCallback.onEvent(event);
                        }
                    }

                    @Override
                    public void onError(SDKError error) {
                        bindFailed(error);
                    }

                    @Override
                    public void onComplete() {
                        ((BaseActivity<?, ?>) context).dismissProgressDialog();
                    }
                }));
    }

    /** Ends a failed sign-in or bind: the progress dialog goes and the error is shown. */
    void bindFailed(SDKError error) {
        ((BaseActivity<?, ?>) context).dismissProgressDialog();
        if (isViewAttached()) {
            view.showErrorMsg(error);
        }
    }
}
