/*
 * Converts a JSON response object into a UserBindInfo with fastjson and passes results, errors and
 * completion straight through to the ResultCallback supplied at construction.
 */
package garmerix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;

import callback.ResultCallback;

import network.JsonCallbackBase;

/**
 * BindInfoParser
 *
 * Parse and dispatch user binding info requests.
 */
public final class BindInfoParser extends JsonCallbackBase {

    public final ResultCallback callback;

    public BindInfoParser(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        return JSON.toJavaObject(jsonObject, UserBindInfo.class);
    }

    @Override
    public final void onResult(Object result) {
        // The callback is raw-typed, so the value arrives as a plain Object and the receiver must
        // cast it.
        callback.onSuccess(result);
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
