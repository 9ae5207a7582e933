/*
 * Tests of the switch center that prepare a target account and then log in a fresh guest as the
 * current user. A successful switch then shows up as GameState.currentUser going back to the
 * target. Email login takes two steps: the first tap checks that the email is registered and
 * reveals the password step, and the second tap logs in. Social switches answer the sign-in
 * request with a token, and awaitSwitchedTo sets the single definition of success that all switch
 * paths share.
 */
package com.ixtania.gamesdk.ui.switch_center.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.CenterTestBase;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SwitchCenterActivityTest extends CenterTestBase {

    /**
     * Set by start(), which each test that uses the screen calls first.
     */
    private SwitchCenterActivity activity;

    /** An account with that email and password, then a new guest as the current user. */
    private User emailAccount(String email, String password) {
        // The returned user is this first guest. The second loginNewUser replaces it as the
        // current user, so it becomes the account to switch to.
        User user = loginNewUser();
        bindEmail(email, password);
        loginNewUser();
        return user;
    }

    private void start() {
        activity = Robolectric.buildActivity(SwitchCenterActivity.class).setup().get();
    }

    /**
     * Fills both fields before every click, so "" leaves the password empty for the email-only
     * step.
     */
    private void tapLogin(String email, String password) {
        ((EditText) activity.findViewById(R.id.et_mail)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
    }

    /**
     * Login is asynchronous, so finishing is awaited first. Success then means the current user id
     * matches, exactly one event was reported and RESULT_OK was set for the caller.
     */
    private void awaitSwitchedTo(User user, String event) {
        await(activity::isFinishing);
        assertEquals(user.getUserid(), GameState.currentUser.getUserid());
        assertEquals(List.of(event), events);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void switchesByEmail() {
        User target = emailAccount("a@x.com", "pw1");
        start();
        // Without debug mode the Google row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_login_google).getVisibility());
        // A registered email with an empty password moves the screen to its password step.
        tapLogin("a@x.com", "");
        await(() -> activity.findViewById(R.id.layout_password).getVisibility() == View.VISIBLE);
        // In the password step the email field is locked, the forgot link shows and the button
        // text becomes the login string.
        assertFalse(activity.findViewById(R.id.et_mail).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forget_pw).getVisibility());
        assertEquals(activity.getString(R.string.gamesdk_login), ((TextView) activity.findViewById(R.id.tv_login)).getText().toString());

        tapLogin("a@x.com", "pw1");
        awaitSwitchedTo(target, AccountCenterEvent.EVENT_SWITCH_EMAIL);
    }

    @Test
    public void emailStepsRefuseBadInput() {
        emailAccount("a@x.com", "pw1");
        start();
        // Each bad email is refused with its own toast before any password step: an empty one,
        // "a@x" failing the format check, and an unregistered address.
        tapLogin("", "");
        awaitToast(R.string.gamesdk_toast_please_input_email);
        tapLogin("a@x", "");
        awaitToast(R.string.gamesdk_error_email_format);
        tapLogin("nobody@x.com", "");
        awaitToast(R.string.gamesdk_toast_email_unregistered);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_password).getVisibility());

        tapLogin("a@x.com", "");
        await(() -> activity.findViewById(R.id.layout_password).getVisibility() == View.VISIBLE);
        // Now in the password step: an empty password and then a wrong one each give a toast, and
        // nothing switches.
        tapLogin("a@x.com", "");
        awaitToast(R.string.gamesdk_toast_please_input_pw);
        tapLogin("a@x.com", "wrong");
        awaitToast(R.string.gamesdk_error_password);
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void eyeTogglesAndForgotOpensReset() {
        // No account is prepared, because the eye and forgot controls work without any lookup.
        start();
        EditText password = activity.findViewById(R.id.et_password);
        // The first tap shows the password as plain text, and the second tap masks it again.
        activity.findViewById(R.id.iv_pw_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.findViewById(R.id.iv_pw_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        activity.findViewById(R.id.tv_forget_pw).performClick();
        // The forgot link opens ForgetPwActivity and leaves the switch center open.
        assertEquals(ForgetPwActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchesByFacebook() {
        User target = loginNewUser();
        bindSocial("fb-1", 1);
        loginNewUser();
        start();

        activity.findViewById(R.id.layout_login_fb).performClick();
        // "fb-unbound" belongs to no account, so it gives the social-unbind toast, and the cancel
        // that follows gives its own toast. Neither one reports an event.
        answer(activity, LoginManager.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-unbound"));
        awaitToast(R.string.gamesdk_error_social_unbind);
        activity.findViewById(R.id.layout_login_fb).performClick();
        answer(activity, LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        awaitToast(R.string.gamesdk_error_cancel);
        assertTrue(events.isEmpty());

        activity.findViewById(R.id.layout_login_fb).performClick();
        answer(activity, LoginManager.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-1"));
        awaitSwitchedTo(target, AccountCenterEvent.EVENT_SWITCH_FACEBOOK);
    }

    @Test
    public void switchesByGoogleInDebugMode() {
        User target = loginNewUser();
        // The Google token is bound with type 2, where the Facebook test uses type 1.
        bindSocial("g-1", 2);
        loginNewUser();
        GameState.debugMode = true;
        start();

        activity.findViewById(R.id.layout_login_google).performClick();
        // Google sign-in uses request code 1 here as in the account center, and its returned
        // intent carries the expected client id.
        Intent signIn = answer(activity, 1, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "g-1"));
        assertEquals("client-1", signIn.getStringExtra(GoogleSignIn.EXTRA_CLIENT_ID));
        awaitSwitchedTo(target, AccountCenterEvent.EVENT_SWITCH_GOOGLE);
    }
}
