/*
 * Tests the email screens: resetting a forgotten password with a mailed code, binding an email
 * from account info, and changing a password. Every test starts with a newly logged-in user and
 * drives screens through their view bindings under Robolectric. Checks cover toasts, started
 * intents and account-center events, and logsIn confirms which password the server now accepts.
 * server.lastCode reads the code last mailed to an address; its second argument is 1 in the bind
 * tests and 2 in the reset tests.
 */
package com.ixtania.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.account.AccountCenterEvent;
import com.ixtania.gamesdk.ui.account.view.AccountInfoActivity;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;
import com.ixtania.gamesdk.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiManager;
import callback.ResultCallback;
import loginmodel.LoginUserListener;

public class EmailScreensTest extends CenterTestBase {
    private static final String EMAIL = "ann@mail.test";

    /** Records one answer of the server. */
    static class Answer<T> implements ResultCallback<T> {
        T value;
        SDKError error;
        /**
         * done is set by onComplete, and awaitAnswer waits on it, so the answer is read only after
         * the listener has finished.
         */
        boolean done;

        public void onSuccess(T value, Object... extras) { this.value = value; }
        public void onError(SDKError error) { this.error = error; }
        public void onComplete() { done = true; }
    }

    @Before
    public void setUp() {
        // A current session is needed for binding an email and for changing a password.
        loginNewUser();
    }

    private <T> Answer<T> awaitAnswer(Answer<T> answer) {
        await(() -> answer.done);
        return answer;
    }

    private boolean logsIn(String email, String password) {
        // The double-brace initialiser sends the email login with this Answer as its callback, the
        // same call that SwitchEmailPresenter makes.
        return awaitAnswer(new Answer<User>() {{
            ApiManager.getInstance().apiService.requestUserLoginGetMailUser(email, Md5Util.md5(password))
                    .enqueue(new LoginUserListener(this));
        }}).error == null;
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its bound views exist
        // and can be clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent forgetPwVerifyIntent() {
        ForgetPwActivity forget = start(ForgetPwActivity.class, new Intent());
        forget.binding.inputField.setText(EMAIL);
        forget.binding.submitText.performClick();
        // ForgetPwActivity finishes only after the server accepts the email and sends a code.
        await(forget::isFinishing);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ForgetPwVerifyActivity.class.getName(), next.getComponent().getClassName());
        // The verify screen receives the address in the "email" extra.
        assertEquals(EMAIL, next.getStringExtra("email"));
        return next;
    }

    @Test
    public void resetPasswordWithMailedCode() {
        bindEmail(EMAIL, "old");
        ForgetPwVerifyActivity verify = start(ForgetPwVerifyActivity.class, forgetPwVerifyIntent());
        verify.binding.codeInput.setText(server.lastCode(EMAIL, 2));
        verify.binding.passwordInput.setText("new");
        verify.binding.resetPasswordText.performClick();
        await(verify::isFinishing);
        assertEquals(app.getString(R.string.gamesdk_toast_pw_reset), ShadowToast.getTextOfLatestToast());
        // The reset is reported to the account-center callback as exactly one event.
        assertEquals(List.of(AccountCenterEvent.EVENT_FORGET_PASSWORD), events);
        assertTrue(logsIn(EMAIL, "new"));
        // After the reset, the old password no longer logs in.
        assertFalse(logsIn(EMAIL, "old"));
    }

    @Test
    public void resetRefusesBadInputAndWrongCode() {
        ForgetPwActivity forget = start(ForgetPwActivity.class, new Intent());
        forget.binding.submitText.performClick();
        // An empty email is refused on the screen with a toast.
        assertEquals(app.getString(R.string.gamesdk_toast_please_input_email), ShadowToast.getTextOfLatestToast());
        forget.binding.inputField.setText("ann@");
        forget.binding.submitText.performClick();
        // "ann@" fails the format check and shows the same string ErrorMapper uses for
        // EMAIL_FORMAT_ERROR.
        assertEquals(app.getString(R.string.gamesdk_error_email_format), ShadowToast.getTextOfLatestToast());
        // Neither refused input opened the verify screen.
        assertNull(shadowOf(forget).getNextStartedActivity());

        bindEmail(EMAIL, "old");
        ForgetPwVerifyActivity verify = start(ForgetPwVerifyActivity.class, forgetPwVerifyIntent());
        verify.binding.resetPasswordText.performClick();
        assertEquals(app.getString(R.string.gamesdk_toast_please_input_code), ShadowToast.getTextOfLatestToast());
        String code = server.lastCode(EMAIL, 2);
        // Chooses a code that cannot match the mailed one: if the real code is "000000", "111111"
        // is used, and otherwise "000000".
        verify.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        verify.binding.resetPasswordText.performClick();
        // With a code filled in, an empty password is the next thing the screen refuses.
        assertEquals(app.getString(R.string.gamesdk_toast_please_input_pw), ShadowToast.getTextOfLatestToast());
        verify.binding.passwordInput.setText("new");
        verify.binding.resetPasswordText.performClick();
        await(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        // The refused reset left the old password working.
        assertTrue(logsIn(EMAIL, "old"));
    }

    @Test
    public void resendCountsDown() {
        bindEmail(EMAIL, "old");
        ForgetPwVerifyActivity verify = start(ForgetPwVerifyActivity.class, forgetPwVerifyIntent());
        assertEquals(app.getString(R.string.gamesdk_info_code_sent, EMAIL), verify.binding.infoText.getText().toString());
        assertEquals(app.getString(R.string.gamesdk_resend_countdown, 60), verify.binding.resendText.getText().toString());
        // The countdown starts at 60 seconds, and resend cannot be clicked until it ends.
        assertFalse(verify.binding.resendText.isClickable());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.gamesdk_resend_countdown, 30), verify.binding.resendText.getText().toString());
        // 30 plus 31 seconds passes zero, so the text switches to resend and the view becomes
        // clickable.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.gamesdk_resend), verify.binding.resendText.getText().toString());
        assertTrue(verify.binding.resendText.isClickable());

        verify.binding.resendText.performClick();
        awaitToast(R.string.gamesdk_toast_code_sent);
        // A resend mails a new code and restarts the countdown at 60.
        assertEquals(app.getString(R.string.gamesdk_resend_countdown, 60), verify.binding.resendText.getText().toString());
        assertFalse(verify.binding.resendText.isClickable());
    }

    @Test
    public void bindEmailFromAccountInfo() {
        AccountInfoActivity info = start(AccountInfoActivity.class, new Intent());
        // The screen loads bind info in the background into GameState.userBindInfo.
        await(() -> GameState.userBindInfo != null);
        // The change-password row stays hidden while no email is bound.
        assertEquals(View.INVISIBLE, info.binding.layoutUpdPw.getVisibility());
        info.binding.layoutEmail.performClick();
        ShadowActivity.IntentForResult toBind = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(BindEmailActivity.class.getName(), toBind.intent.getComponent().getClassName());
        // AccountInfoActivity starts the bind screen for a result with request code 100.
        assertEquals(100, toBind.requestCode);

        BindEmailActivity bind = start(BindEmailActivity.class, toBind.intent);
        bind.binding.inputField.setText(EMAIL);
        bind.binding.submitText.performClick();
        await(bind::isFinishing);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(EMAIL, next.getStringExtra("email"));
        // FORWARD_RESULT sends the verify screen's result back to AccountInfoActivity even though
        // BindEmailActivity has already finished.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        BindEmailVerifyActivity verify = start(BindEmailVerifyActivity.class, next);
        assertEquals(app.getString(R.string.gamesdk_info_code_sent, EMAIL), verify.binding.infoText.getText().toString());
        verify.binding.codeInput.setText(server.lastCode(EMAIL, 1));
        verify.binding.passwordInput.setText("pw");
        verify.binding.loginText.performClick();
        await(verify::isFinishing);
        // The verify screen finishes with RESULT_OK after the bind succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(List.of(AccountCenterEvent.EVENT_BIND_EMAIL), events);
        assertTrue(logsIn(EMAIL, "pw"));

        // Delivers the forwarded result by hand. AccountInfoActivity then reloads bind info and
        // shows the new email.
        shadowOf(info).receiveResult(toBind.intent, Activity.RESULT_OK, null);
        await(() -> EMAIL.equals(GameState.userBindInfo.getEmail()));
        assertEquals(EMAIL, info.binding.tvEmailBound.getText().toString());
        assertEquals(View.VISIBLE, info.binding.layoutUpdPw.getVisibility());
        // Once an email is bound, the change-password row appears and AccountInfoActivity also
        // reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void bindRefusesEmptyMalformedOrUsedEmail() {
        bindEmail(EMAIL, "pw");
        String code = server.lastCode(EMAIL, 1);
        // The first user binds EMAIL, then a second new user tries to bind the same address.
        loginNewUser();
        BindEmailActivity bind = start(BindEmailActivity.class, new Intent());
        bind.binding.submitText.performClick();
        assertEquals(app.getString(R.string.gamesdk_toast_please_input_email), ShadowToast.getTextOfLatestToast());
        bind.binding.inputField.setText("ann.mail.test");
        bind.binding.submitText.performClick();
        assertEquals(app.getString(R.string.gamesdk_error_email_format), ShadowToast.getTextOfLatestToast());
        bind.binding.inputField.setText(EMAIL);
        bind.binding.submitText.performClick();
        awaitToast(R.string.gamesdk_toast_email_used);
        // A refused bind mails no new code, so the last code is unchanged.
        assertEquals(code, server.lastCode(EMAIL, 1));
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void accountInfoWithBoundEmail() {
        bindEmail(EMAIL, "pw");
        AccountInfoActivity info = start(AccountInfoActivity.class, new Intent());
        await(() -> GameState.userBindInfo != null);
        assertEquals(EMAIL, info.binding.tvEmailBound.getText().toString());
        // With an email bound, the row shows no arrow, and clicking it opens nothing.
        assertEquals(View.INVISIBLE, info.binding.ivEmailGo.getVisibility());
        info.binding.layoutEmail.performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
        info.binding.layoutUpdPw.performClick();
        assertEquals(UpdPwActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.binding.imgBack.performClick();
        // The back button finishes the screen.
        assertTrue(info.isFinishing());
    }

    /**
     * Fills all three fields and submits, then returns the screen so the caller can make further
     * checks.
     */
    private UpdPwActivity updPw(String oldPw, String newPw, String again) {
        UpdPwActivity upd = start(UpdPwActivity.class, new Intent());
        upd.binding.etOldPw.setText(oldPw);
        upd.binding.etNewPw.setText(newPw);
        upd.binding.etNewPwAgain.setText(again);
        upd.binding.tvSubmit.performClick();
        return upd;
    }

    @Test
    public void changePassword() {
        bindEmail(EMAIL, "old");
        // Bind info is set by hand here instead of being loaded by AccountInfoActivity. In the
        // refusals test, this email is what reaches ForgetPwActivity.
        GameState.userBindInfo = new UserBindInfo();
        GameState.userBindInfo.setEmail(EMAIL);
        UpdPwActivity upd = updPw("old", "new", "new");
        await(upd::isFinishing);
        assertEquals(app.getString(R.string.gamesdk_toast_pw_updated), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(AccountCenterEvent.EVENT_UPDATE_PASSWORD), events);
        assertTrue(logsIn(EMAIL, "new"));
    }

    @Test
    public void changePasswordRefusals() {
        bindEmail(EMAIL, "old");
        GameState.userBindInfo = new UserBindInfo();
        GameState.userBindInfo.setEmail(EMAIL);
        // An empty confirmation is refused before any request is made.
        updPw("old", "new", "");
        assertEquals(app.getString(R.string.gamesdk_toast_please_input_pw), ShadowToast.getTextOfLatestToast());
        updPw("old", "new", "neW");
        // The two new passwords are compared exactly, so "neW" does not match "new".
        assertEquals(app.getString(R.string.gamesdk_toast_twice_pw_not_match), ShadowToast.getTextOfLatestToast());
        UpdPwActivity upd = updPw("bad", "new", "new");
        // A wrong old password is refused by the server and shown with ErrorMapper's
        // password-error string.
        awaitToast(R.string.gamesdk_error_password);
        assertFalse(upd.isFinishing());
        assertTrue(logsIn(EMAIL, "old"));

        upd.binding.tvForgetPw.performClick();
        assertTrue(upd.isFinishing());
        Intent forget = shadowOf(upd).getNextStartedActivity();
        assertEquals(ForgetPwActivity.class.getName(), forget.getComponent().getClassName());
        // The forgot-password link finishes this screen and opens ForgetPwActivity with the bound
        // email.
        assertEquals(EMAIL, forget.getStringExtra("email"));
    }
}
