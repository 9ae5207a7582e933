/*
 * Tests the GameSDK facade end to end under Robolectric, with real HTTP calls to the backend whose
 * address setBaseUrl controls. Each test initialises through initSdk, drives public SDK calls, and
 * reads outcomes from Rec. Rec turns every callback into a string in the shared events list, and
 * next() consumes those strings in order. Social sign-ins are simulated by checking the request
 * code of the started activity and feeding a token through sdk.onActivityResult. Server state
 * carries across steps, so emails and tokens bound early in a test decide the results of later
 * logins and switches.
 */
package com.ixtania.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.account.view.AccountCenterActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.utils.Md5Util;
import com.ixtania.gamesdk.utils.NotInitException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import api.ApiManager;
import login.LoginController;
import sdkcore.LocalStore;
import testsupport.SdkTestBase;

public class GameSDKTest extends SdkTestBase {
    private Activity activity;
    /**
     * One recorder serves as every callback type, so results from different SDK calls land in a
     * single ordered list.
     */
    private final Rec rec = new Rec();

    /** Records what the SDK hands back to the game. */
    class Rec implements GameSDKCallback.LoginCallback, GameSDKCallback.BindCallback,
            GameSDKCallback.SwitchAccountCallback, GameSDKCallback.SwitchEmailCallback,
            GameSDKCallback.StartNewGameCallback, GameSDKCallback.InitCallback {
        @Override
        public void onSuccess(String userId, String token, boolean isExistGuest) {
            // Only userId and isExistGuest are recorded, so assertions compare those and ignore
            // the token.
            events.add("login " + userId + " " + isExistGuest);
        }

        @Override
        public void onSuccess() {
            events.add("ok");
        }

        @Override
        public void onFailure(int errorCode) {
            events.add("fail " + errorCode);
        }
    }

    @Before
    public void setUp() {
        // A real set-up Activity is needed because the SDK starts activities from it and reads its
        // resources.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initReadsSettingsAndDeviceAndOpensTheSdk() throws Exception {
        GameSDK sdk = GameSDK.getInstance();
        // Before init, both calls throw NotInitException: the callback-based one and the one that
        // returns a value.
        assertThrows(NotInitException.class, () -> sdk.login(activity, rec));
        assertThrows(NotInitException.class, () -> sdk.getUserBindInfo());
        initSdk(activity);
        // Init fills GameState from the app's configuration and the device, as the next assertions
        // show.
        assertEquals("demo_app", GameState.appId);
        assertEquals(1, GameState.channelId);
        assertEquals("demo-client-id.apps.example", GameState.googleClientId);
        assertNotNull(GameState.deviceId);
        assertTrue(GameState.googleLoginOpen);
        // No user has logged in yet, so there is no bind info.
        assertNull(sdk.getUserBindInfo());

        // A purely numeric app id is kept in meta-data as a number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("app_id", 10086);
        // A second init rereads the meta-data, and the integer 10086 must come back as the string
        // "10086".
        initSdk(activity);
        assertEquals("10086", GameState.appId);
    }

    @Test
    public void initWithoutServerFailsAndCallsStayRefused() {
        // Nothing listens on port 1, so the init request fails and the callback gets
        // NETWORK_ERROR.
        setBaseUrl("http://127.0.0.1:1");
        GameSDK.getInstance().init(activity, "en", rec);
        assertEquals("fail " + ErrorCode.NETWORK_ERROR, next());
        // A failed init leaves the SDK refusing calls, as before init.
        assertThrows(NotInitException.class, () -> GameSDK.getInstance().startNewGame(rec));
    }

    @Test
    public void loginUsesTheDeviceUserThenTheStoredOrCachedSession() throws Exception {
        GameSDK sdk = initSdk(activity);
        sdk.login(activity, rec);
        String first = next();
        // The first login creates a device user. isExistGuest is false because no earlier user
        // existed.
        assertTrue(first, first.endsWith(" false"));
        String userId = GameState.currentUser.getUserid();
        // The new user is also persisted in LocalStore.
        assertEquals(userId, LocalStore.getUser().getUserid());
        sdk.login(activity, rec);
        // A second login reuses the stored user and reports true.
        assertEquals("login " + userId + " true", next());
        LocalStore.clearUser();
        GameState.currentUser = null;
        sdk.login(activity, rec);
        // With LocalStore and the in-memory user both cleared, the same user is still found, this
        // time from the cache kept under GameState.uuid.
        assertEquals("login " + userId + " true", next());
        assertEquals(userId, GameState.currentUser.getUserid());
    }

    @Test
    public void emailLoginNewGameAndSwitchEmail() throws Exception {
        GameSDK sdk = initSdk(activity);
        User owner = loginNewUser();
        bindEmail("a@b.com", "secret");
        sdk.emailLogin(activity, "a@b.com", "wrong", rec);
        // A wrong password is refused by the server with PASSWORD_ERROR.
        assertEquals("fail " + ErrorCode.PASSWORD_ERROR, next());
        sdk.emailLogin(activity, "a@b.com", "secret", rec);
        assertEquals("login " + owner.getUserid() + " true", next());
        // startNewGame makes a fresh user current, different from the owner.
        sdk.startNewGame(rec);
        assertEquals("ok", next());
        assertNotEquals(owner.getUserid(), GameState.currentUser.getUserid());
        sdk.switchEmail("a@b.com", "wrong", rec);
        assertEquals("fail " + ErrorCode.PASSWORD_ERROR, next());
        // The correct password switches back to the owner of the email.
        sdk.switchEmail("a@b.com", "secret", rec);
        assertEquals("ok", next());
        assertEquals(owner.getUserid(), GameState.currentUser.getUserid());
    }

    @Test
    public void emailLoginSendsThePasswordInTheBodyNotTheUrl() throws Exception {
        GameSDK sdk = initSdk(activity);
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port. The handler records the path and the body of
        // every request.
        HttpServer spy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        spy.createContext("/", ex -> {
            seen.add(ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The response has status 200 and no body. The callback this produces is consumed by
            // next() without being checked.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        spy.start();
        setBaseUrl("http://127.0.0.1:" + spy.getAddress().getPort());
        sdk.emailLogin(activity, "a@b.com", "secret", rec);
        next();
        spy.stop(0);
        // The URL path carries no query. The form body holds the email with "@" encoded as %40 and
        // only the MD5 hash of the password.
        assertTrue(seen.get(0), seen.get(0).startsWith("/user/login/getMailUser email=a%40b.com&password=" + Md5Util.md5("secret")));
    }

    @Test
    public void bindAndSwitchBySocialSignIn() throws Exception {
        GameSDK sdk = initSdk(activity);
        // A controller that never signed in (a restored session) still signs out.
        new LoginController(activity).signOutGoogle();
        sdk.bindAccount(activity, AccountType.FACEBOOK, rec);
        // Binding with no logged-in user fails with NOT_LOGGED_IN.
        assertEquals("fail " + ErrorCode.NOT_LOGGED_IN, next());
        User owner = loginNewUser();
        sdk.bindAccount(activity, "twitter", rec);
        // An unknown account type like "twitter" starts no sign-in activity.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        sdk.bindAccount(activity, AccountType.FACEBOOK, rec);
        // A Facebook bind launches an activity for a result with LoginManager's request code.
        assertEquals(LoginManager.REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Answering that result with token fb-1 binds it to the owner.
        sdk.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-1"));
        assertEquals("ok", next());
        sdk.bindAccount(activity, AccountType.GOOGLE, rec);
        // The Google sign-in for binding is answered with request code 0.
        sdk.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "g-1"));
        assertEquals("ok", next());
        // The server now lists fb-1 as the owner's Facebook binding.
        assertEquals("fb-1", call(ApiManager.getInstance().apiService.requestUserAccountGetBindInfo(owner.getSessionId())).getString("facebook"));

        // A new user becomes current, so there is an account to switch away from.
        loginNewUser();
        sdk.switchAccount(activity, AccountType.GOOGLE, rec);
        // Request code 1 matches EventTracker's Google code. The token g-1 was bound to the owner
        // above, so the switch returns to the owner.
        sdk.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "g-1"));
        assertEquals("ok", next());
        assertEquals(owner.getUserid(), GameState.currentUser.getUserid());
        sdk.switchAccount(activity, AccountType.FACEBOOK, rec);
        sdk.onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-unknown"));
        // A token that was never bound is refused with SOCIAL_UNBIND.
        assertEquals("fail " + ErrorCode.SOCIAL_UNBIND, next());
    }

    @Test
    public void accountCenterBindInfoAndLanguage() throws Exception {
        GameSDK sdk = initSdk(activity);
        sdk.showAccountCenter(activity, null);
        // Without a logged-in user, the account center is not opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
        User user = loginNewUser();
        user.setBindings(List.of("facebook"));
        // getUserBindInfo returns the bindings of the current user object, so setting them on that
        // object is enough.
        assertEquals(List.of("facebook"), sdk.getUserBindInfo());
        sdk.showAccountCenter(activity, null);
        assertEquals(AccountCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        sdk.setLanguage("fr");
        Activity screen = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // After setLanguage, SDK screens open in the "fr" locale and stay open.
        assertFalse(screen.isFinishing());
        // After a process restart no language is set yet: the screen keeps the current locale.
        GameState.language = null;
        screen = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
