/*
 * Bridges a social sign-in result to AdManager. A token from the sign-in becomes a switchTo
 * request carrying this task's type number. A sign-in error goes directly to the presenter's
 * onError.
 */
package switchpresenter;

import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

/**
 * Switches to the account that the Facebook access token is bound to.
 */
public class SwitchFacebookTask implements ResultCallback<String> {

    public final AdManager presenter;
    private final int type;

    public SwitchFacebookTask(AdManager presenter) {
        // 1 is the Facebook type that AdManager.switchTo expects.
        this(presenter, 1);
    }

    /**
     * The constructor is protected so that subclasses fix their own type; SwitchGoogleTask passes
     * 2.
     */
    protected SwitchFacebookTask(AdManager presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(String token, Object... extras) {
        presenter.switchTo(token, type);
    }

    @Override
    public void onError(SDKError error) {
        // A failed sign-in ends the switch with the same callback path as a failed server request.
        presenter.onError(error);
    }
}
