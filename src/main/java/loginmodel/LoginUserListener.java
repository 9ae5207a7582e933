/*
 * Adapts a JsonCallbackBase answer to a ResultCallback<User>. parse turns the envelope's data
 * object into a User. onResult, onError and onComplete then forward to the wrapped callback in
 * that typed shape.
 */
package loginmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import callback.ResultCallback;

import network.JsonCallbackBase;

/**
 * LoginUserListener
 *
 * Parse and dispatch requests that answer a user.
 */
public final class LoginUserListener extends JsonCallbackBase {

    public final ResultCallback<User> callback;

    public LoginUserListener(ResultCallback<User> callback) {
        this.callback = callback;
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        // fastjson maps the JSON fields by name onto User.
        return JSON.toJavaObject(jsonObject, User.class);
    }

    @Override
    public final void onResult(Object result) {
        // The cast matches the type parse returns; onSuccess receives no extras.
        callback.onSuccess((User) result);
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
