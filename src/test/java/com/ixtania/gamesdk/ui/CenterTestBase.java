package com.ixtania.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.config.Api;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.utils.Md5Util;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiManager;
import d0.ApiCall;
import network.JsonCallbackBase;
import testsupport.SdkTestBase;

/** Sets up accounts through the server and records the account-center callback for the center screens' tests. */
public abstract class CenterTestBase extends SdkTestBase {
    protected final Api api = ApiManager.getInstance().apiService;
    protected final List<String> events = new ArrayList<>();
    protected boolean closed;

    @Before
    public void setUpCenter() {
        GameState.language = "en";
        GameState.googleIdToken = "client-1";
        GameState.accountCenterCallback = new GameSDKCallback.AccountCenterCallback() {
            @Override
            public void onClose() {
                closed = true;
            }

            @Override
            public void onEvent(String event) {
                events.add(event);
            }
        };
    }

    /** Runs one request and returns the answer's data; an error fails the test. */
    protected static JSONObject call(ApiCall<?> call) {
        AtomicReference<JSONObject> data = new AtomicReference<>();
        call.enqueue(new JsonCallbackBase() {
            @Override
            public Object parse(JSONObject json) {
                return json;
            }

            @Override
            public void onResult(Object result) {
                data.set((JSONObject) result);
            }

            @Override
            public void onError(SDKError error) {
                throw new AssertionError(error.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
        await(() -> data.get() != null);
        return data.get();
    }

    protected void bindEmail(String email, String password) {
        call(api.requestSystemEmailSendCode(email, 1));
        String key = call(api.requestSystemEmailCheckCode(email, 1, server.lastCode(email, 1))).getString("email_code_key");
        call(api.requestUserAccountMailBind(GameState.currentUser.getSessionId(), email, Md5Util.md5(password), key));
    }

    protected void bindSocial(String token, int type) {
        call(api.requestUserAccountBind(GameState.currentUser.getSessionId(), token, type));
    }

    /** Answers the activity's last start-for-result (which must have that request code) as the host would. */
    protected static Intent answer(Activity activity, int requestCode, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    protected void awaitToast(int message) {
        await(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
