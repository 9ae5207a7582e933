package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.config.Api;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.utils.Md5Util;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.ApiManager;
import d0.ApiCall;
import network.JsonCallbackBase;
import sdkcore.AppContextHolder;
import sdkcore.CacheHolder;
import sdkcore.LocalStore;
import stubserver.AccountServer;

/**
 * Runs each test against a fresh account server stand-in on a free local port (the manifest's
 * api_base_url is pointed at it) with the SDK's static state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static AccountServer server;
    protected Application app;
    /** What the SDK handed back, in order (tests' recorders add to it). */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUpSdk() throws Exception {
        if (server == null) {
            server = new AccountServer(0);
            server.start();
        }
        server.reset();
        app = RuntimeEnvironment.getApplication();
        setBaseUrl("http://127.0.0.1:" + server.port());
        for (Field field : GameState.class.getFields()) {
            if (!Modifier.isFinal(field.getModifiers())) {
                field.set(null, field.getType() == boolean.class ? false : field.getType() == int.class ? 0 : null);
            }
        }
        GameState.language = "en";
        AppContextHolder.setAppContext(app);
        CacheHolder.setCacheManager(null);
        LocalStore.INSTANCE.setPrefs(null);
        clearStatic(GameSDK.class, "gameSDK");
    }

    /** Sets a private static field of type to null. */
    public static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static void setAndroidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** GameSDK.init as a game calls it, awaited until it succeeds. */
    protected GameSDK initSdk(Activity activity) {
        AtomicBoolean done = new AtomicBoolean();
        GameSDK.getInstance().init(activity, "en", new GameSDKCallback.InitCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure(int errorCode) {
                throw new AssertionError("init failed: " + errorCode);
            }
        });
        await(done::get);
        return GameSDK.getInstance();
    }

    protected void setBaseUrl(String url) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("api_base_url", url);
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next thing handed back, waited for. */
    protected String next() {
        await(() -> !events.isEmpty());
        return events.remove(0);
    }

    /** Sends a request through the SDK's client; returns the answer's data, failing on an error. */
    public static JSONObject call(ApiCall<?> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.enqueue(new JsonCallbackBase() {
            @Override
            public Object parse(JSONObject data) {
                return data;
            }

            @Override
            public void onResult(Object result) {
                answer.set(result);
            }

            @Override
            public void onError(SDKError error) {
                answer.set(error);
            }
        });
        await(() -> answer.get() != null);
        if (answer.get() instanceof SDKError) {
            throw new AssertionError(((SDKError) answer.get()).getMessage());
        }
        return (JSONObject) answer.get();
    }

    /** A new guest user from the server, made the current user. */
    protected User loginNewUser() {
        User user = call(ApiManager.getInstance().apiService.requestNewUserLogin()).toJavaObject(User.class);
        GameState.currentUser = user;
        return user;
    }

    /** Binds an email and password to the current user at the server, as the bind-email screens do. */
    protected void bindEmail(String email, String password) {
        Api api = ApiManager.getInstance().apiService;
        call(api.requestSystemEmailSendCode(email, 1));
        String key = call(api.requestSystemEmailCheckCode(email, 1, server.lastCode(email, 1))).getString("email_code_key");
        call(api.requestUserAccountMailBind(GameState.currentUser.getSessionId(), email, Md5Util.md5(password), key));
    }
}
