/*
 * Handles responses whose body is not needed: parse discards the JSON and yields an empty string,
 * and results, errors and completion go to the String-typed ResultCallback given at construction.
 */
package garmerix;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import callback.ResultCallback;

import network.JsonCallbackBase;

/**
 * StringResultParser
 *
 * Dispatches requests whose response body is ignored; delivers an empty string.
 */
public final class StringResultParser extends JsonCallbackBase {

    public final ResultCallback<String> callback;

    public StringResultParser(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        return "";
    }

    @Override
    public final void onResult(Object result) {
        // The cast assumes a String result, as parse returns; any other type throws
        // ClassCastException here.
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
