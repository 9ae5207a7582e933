/*
 * Base for account-center screen tests. Before each test it sets a Google client id and installs
 * an AccountCenterCallback that adds events to the shared events list and sets closed when the
 * center closes. Its helpers bind a social token for the current user directly through the API,
 * answer an activity's pending start-for-result, and wait for a given toast.
 */
package com.ixtania.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.config.Api;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import api.ApiManager;
import testsupport.SdkTestBase;

/** Sets up accounts through the server and records the account-center callback for the center screens' tests. */
public abstract class CenterTestBase extends SdkTestBase {
    /**
     * This is the Api instance from ApiManager, so accounts prepared through it are the ones the
     * screens later query.
     */
    protected final Api api = ApiManager.getInstance().apiService;
    /**
     * closed is false until some screen calls onClose.
     */
    protected boolean closed;

    @Before
    public void setUpCenter() {
        GameState.googleClientId = "client-1";
        GameState.accountCenterCallback = new GameSDKCallback.AccountCenterCallback() {
            @Override
            public void onClose() {
                closed = true;
            }

            @Override
            public void onEvent(String event) {
                // Screen events such as EVENT_BIND_EMAIL land in the same list that the tests
                // compare against.
                events.add(event);
            }
        };
    }

    protected void bindSocial(String token, int type) {
        // Needs a logged-in user. It binds the token on the server without any sign-in screen.
        call(api.requestUserAccountBind(GameState.currentUser.getSessionId(), token, type));
    }

    /** Answers the activity's last start-for-result (which must have that request code) as the host would. */
    protected static Intent answer(Activity activity, int requestCode, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails the test if the last launch used a different request code.
        assertEquals(requestCode, started.requestCode);
        // Delivers the result the way the system would, so the activity's onActivityResult runs.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    protected void awaitToast(int message) {
        // Waits until the latest toast shows the resource's text, then resets the toasts. Without
        // the reset, a later awaitToast for the same text could match this old toast.
        await(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
