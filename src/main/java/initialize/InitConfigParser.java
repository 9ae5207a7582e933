/*
 * Converts a JSON init response into an InitConfig with fastjson and relays results, errors and
 * completion unchanged to the ResultCallback given at construction, which InitPresenter.init
 * supplies.
 */
package initialize;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.InitConfig;
import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

import network.JsonCallbackBase;

/**
 * InitConfigParser
 *
 * Parse and deliver init request results to the initialization callback interface.
 */
public final class InitConfigParser extends JsonCallbackBase {

    public final ResultCallback callback;

    public InitConfigParser(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        return JSON.toJavaObject(jsonObject, InitConfig.class);
    }

    @Override
    public final void onResult(Object result) {
        // The raw-typed callback receives the InitConfig as a plain Object; InitPresenter casts it
        // back and tolerates null.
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
