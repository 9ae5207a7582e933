/*
 * Bridges sign-in and binding. The sign-in token from onSuccess goes to AppStateHolder.bind with
 * this task's type, 1 here. Sign-in errors go to the presenter's onError, so the game's bind
 * callback hears them too.
 */
package bindpresenter;

import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

/**
 * Binds the Facebook access token that the sign-in hands back.
 */
public class BindFacebookTask implements ResultCallback<String> {

    public final AppStateHolder presenter;
    private final int type;

    public BindFacebookTask(AppStateHolder presenter) {
        this(presenter, 1);
    }

    /**
     * Lets BindGoogleTask reuse the same flow with type 2.
     */
    protected BindFacebookTask(AppStateHolder presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(String token, Object... extras) {
        presenter.bind(token, type);
    }

    @Override
    public void onError(SDKError error) {
        presenter.onError(error);
    }
}
