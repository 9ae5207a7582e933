/*
 * Adapts a code-check answer for ResultCallback users. ApiCall calls parse on its worker thread,
 * then onResult or onError and finally onComplete on the main thread; each is passed straight to
 * callback.
 */
package bindemailmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

import network.JsonCallbackBase;

/**
 * Dispatches a checked email code: delivers the email_code_key that the bind or reset request
 * sends.
 */
public final class BindEmailCheckCodeObserver extends JsonCallbackBase {

    public final ResultCallback<String> callback;

    public BindEmailCheckCodeObserver(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        // A data object without this key yields null, which reaches onSuccess as the key.
        return jsonObject.getString("email_code_key");
    }

    @Override
    public final void onResult(Object result) {
        callback.onSuccess((String) result);
    }

    @Override
    public final void onError(SDKError error) {
        callback.onError(error);
    }

    @Override
    public final void onComplete() {
        callback.onComplete();
    }
}
