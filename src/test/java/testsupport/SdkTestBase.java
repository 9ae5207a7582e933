package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import callback.ResultCallback;
import api.ApiManager;
import com.ixtania.gamesdk.entity.SDKError;
import loginmodel.LoginUserListener;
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
        Field sdk = GameSDK.class.getDeclaredField("gameSDK");
        sdk.setAccessible(true);
        sdk.set(null, null);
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

    /** A new guest user from the server, made the current user. */
    protected User loginNewUser() {
        AtomicReference<User> user = new AtomicReference<>();
        ApiManager.getInstance().apiService.requestNewUserLogin().enqueue(new LoginUserListener(new ResultCallback<User>() {
            @Override
            public void onSuccess(User value, Object... extras) {
                user.set(value);
            }

            @Override
            public void onError(SDKError error) {
                throw new AssertionError(error.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }));
        await(() -> user.get() != null);
        GameState.currentUser = user.get();
        return user.get();
    }
}
