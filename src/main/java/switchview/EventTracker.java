/*
 * Starts a Facebook or Google sign-in from the game's Activity for the switch-account flow. Each
 * request builds a new helper, configures it, starts it, and keeps it in a public field. Whoever
 * later receives the Activity's result can then reach the helper that holds the callback for the
 * token.
 */
package switchview;

import android.app.Activity;

import callback.ResultCallback;

import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;

import switchcontract.ISwitchAccountView;

/**
 * The switch-account flow's view: runs the social sign-in in the game's Activity. GameSDK hands it
 * the sign-in results (Facebook 64206, Google 1).
 */
public final class EventTracker implements ISwitchAccountView {

    /**
     * GameSDKTest answers a Google switch with request code 1 and a Google bind with 0, so this
     * code tells the switch flow's result apart.
     */
    private static final int GOOGLE_REQUEST_CODE = 1;

    public final Activity activity;
    public FacebookLoginHelper facebookLoginHelper;
    public GoogleLoginHelper googleSignInHelper;

    public EventTracker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void requestFacebookLogin(ResultCallback<String> callback) {
        // Each call replaces any earlier helper, so the field refers only to the latest Facebook
        // sign-in.
        facebookLoginHelper = new FacebookLoginHelper(activity);
        facebookLoginHelper.setupLogin(callback);
        facebookLoginHelper.startLogin();
    }

    @Override
    public void requestGoogleLogin(String clientId, ResultCallback<String> callback) {
        googleSignInHelper = new GoogleLoginHelper(activity);
        // The client id is set on the helper before startSignIn launches the sign-in for a result
        // with GOOGLE_REQUEST_CODE.
        googleSignInHelper.configureClient(clientId);
        googleSignInHelper.startSignIn(GOOGLE_REQUEST_CODE, callback);
    }
}
