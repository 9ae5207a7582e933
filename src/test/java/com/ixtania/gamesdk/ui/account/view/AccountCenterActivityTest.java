/*
 * Robolectric tests of the account center screen, run for a user logged in through the shared base
 * helpers. Each test builds the activity, clicks its rows and answers the activities they start
 * with chosen result codes. The assertions read three things: bound-marker visibility, the shared
 * events list and the closed flag. Binding waits on the asynchronous bind-info load that fills
 * GameState.userBindInfo, so the tests await that field or a marker instead of asserting right
 * after a click.
 */
package com.ixtania.gamesdk.ui.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.CenterTestBase;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class AccountCenterActivityTest extends CenterTestBase {

    /**
     * The tests read the bound markers only after the load has set GameState.userBindInfo, so the
     * rows reflect the server state.
     */
    private AccountCenterActivity start() {
        AccountCenterActivity activity = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        await(() -> GameState.userBindInfo != null);
        return activity;
    }

    /**
     * A row counts as bound only when its marker is VISIBLE, so GONE and INVISIBLE both read as
     * not bound.
     */
    private static boolean bound(Activity activity, int boundText) {
        return activity.findViewById(boundText).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a sign-in result that carries a token under the given extra key, e.g.
     * token(LoginManager.EXTRA_ACCESS_TOKEN, "fb-1").
     */
    private static Intent token(String extra, String token) {
        return new Intent().putExtra(extra, token);
    }

    @Test
    public void showsRowsAndBindsFacebook() {
        // The user has only an email bound, so the email marker shows and the Facebook marker does
        // not.
        User user = loginNewUser();
        bindEmail("a@x.com", "pw1");
        AccountCenterActivity activity = start();
        assertTrue(bound(activity, R.id.tv_email_bound));
        assertFalse(bound(activity, R.id.tv_fb_bound));
        assertEquals(user.getUserid(), ((TextView) activity.findViewById(R.id.tv_info_uid)).getText().toString());
        assertEquals("v1.4.9", ((TextView) activity.findViewById(R.id.tv_info_version)).getText().toString());
        // Debug mode is not set in this test, and the Google row stays GONE, unlike in
        // bindsGoogleInDebugMode.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_google).getVisibility());

        activity.findViewById(R.id.layout_account_fb).performClick();
        // Completes the Facebook login request with RESULT_OK and token "fb-1". The bind then runs
        // asynchronously, so the event and the marker are both awaited before the stored token is
        // checked.
        answer(activity, LoginManager.REQUEST_CODE, Activity.RESULT_OK, token(LoginManager.EXTRA_ACCESS_TOKEN, "fb-1"));
        await(() -> events.contains(AccountCenterEvent.EVENT_BIND_FACEBOOK));
        await(() -> bound(activity, R.id.tv_fb_bound));
        assertEquals("fb-1", GameState.userBindInfo.getFacebook());
        // The latest dialog, shown while binding, must be dismissed once the bind has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once bound, the row starts no sign-in.
        activity.findViewById(R.id.layout_account_fb).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void bindsGoogleInDebugMode() {
        loginNewUser();
        GameState.debugMode = true;
        AccountCenterActivity activity = start();
        assertFalse(bound(activity, R.id.tv_google_bound));

        activity.findViewById(R.id.layout_account_google).performClick();
        // The Google sign-in is answered on request code 1, and answer returns the intent the row
        // started, so its client id extra can be checked.
        Intent signIn = answer(activity, 1, Activity.RESULT_OK, token(GoogleSignIn.EXTRA_ID_TOKEN, "g-1"));
        assertEquals("client-1", signIn.getStringExtra(GoogleSignIn.EXTRA_CLIENT_ID));
        await(() -> bound(activity, R.id.tv_google_bound));
        // Exactly one event, the Google bind, may be reported.
        assertEquals(List.of(AccountCenterEvent.EVENT_BIND_GOOGLE), events);
    }

    @Test
    public void bindErrorsShowTheirMessage() {
        loginNewUser();
        // The first guest binds "fb-taken" with type 1, and then a second guest becomes current,
        // so binding the same token again is refused as already bound.
        bindSocial("fb-taken", 1);
        loginNewUser();
        GameState.debugMode = true;
        AccountCenterActivity activity = start();

        activity.findViewById(R.id.layout_account_fb).performClick();
        answer(activity, LoginManager.REQUEST_CODE, Activity.RESULT_OK, token(LoginManager.EXTRA_ACCESS_TOKEN, "fb-taken"));
        awaitToast(R.string.gamesdk_error_account_binded);
        // The dialog must also close after a refused bind, not only after a successful one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.layout_account_fb).performClick();
        // A cancelled result carries no intent and ends in the cancel toast.
        answer(activity, LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        awaitToast(R.string.gamesdk_error_cancel);

        activity.findViewById(R.id.layout_account_google).performClick();
        answer(activity, 1, Activity.RESULT_CANCELED, null);
        awaitToast(R.string.gamesdk_error_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bound(activity, R.id.tv_fb_bound));
        // None of the three failed attempts may report a bind event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void resultsReloadOrClose() {
        loginNewUser();
        AccountCenterActivity activity = start();

        activity.findViewById(R.id.layout_account_info).performClick();
        // The email is bound while the info screen is open, so the marker that appears after
        // RESULT_OK shows that the center reloads the bind info on return.
        bindEmail("b@x.com", "pw");
        Intent info = answer(activity, 101, Activity.RESULT_OK, null);
        assertEquals(AccountInfoActivity.class.getName(), info.getComponent().getClassName());
        await(() -> bound(activity, R.id.tv_email_bound));

        activity.findViewById(R.id.tv_switch_account).performClick();
        bindSocial("fb-2", 1);
        // Result code 1 from the switch center is not RESULT_OK (-1). It reloads the rows as the
        // info result does, the Facebook bind made beforehand appears, and the center stays open.
        Intent switchCenter = answer(activity, 100, 1, null);
        assertEquals(SwitchCenterActivity.class.getName(), switchCenter.getComponent().getClassName());
        await(() -> bound(activity, R.id.tv_fb_bound));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_switch_account).performClick();
        // RESULT_OK from the switch center instead finishes the center and sets closed.
        answer(activity, 100, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertTrue(closed);
    }

    @Test
    public void offlineRowsShowNotBoundAndNoPasswordChange() {
        loginNewUser();
        GameState.debugMode = true;
        // Points the base URL at a loopback port with no server, so the bind-info request fails
        // with a network toast.
        setBaseUrl("http://127.0.0.1:1");
        // The activity is built here instead of through start(), because start() waits for
        // userBindInfo to be set.
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        awaitToast(R.string.gamesdk_error_network);
        // Each pair is a row's bound marker and its go icon: while offline, every row hides the
        // marker and shows the icon.
        for (int[] row : new int[][] {{R.id.tv_email_bound, R.id.iv_email_go}, {R.id.tv_fb_bound, R.id.iv_fb_go},
                {R.id.tv_google_bound, R.id.iv_google_go}}) {
            assertFalse(bound(center, row[0]));
            assertTrue(bound(center, row[1]));
        }

        // The info screen's own load fails the same way, and its password-change row must then
        // stay hidden.
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        awaitToast(R.string.gamesdk_error_network);
        assertFalse(info.findViewById(R.id.layout_upd_pw).isShown());
    }

    @Test
    public void backClosesAndCallsOnClose() {
        loginNewUser();
        AccountCenterActivity activity = start();
        // The back icon both finishes the center and sets closed, the same outcome as a RESULT_OK
        // from the switch center.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(closed);
    }
}
