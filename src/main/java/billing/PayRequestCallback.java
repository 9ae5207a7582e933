/*
 * Lets billing steps chain requests as lambdas. ApiCall applies reader to the answer's data on its
 * worker thread, then calls onValue or failed on the main thread.
 */
package billing;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.entity.SDKError;

import java.util.function.Consumer;
import java.util.function.Function;

import network.JsonCallbackBase;

/**
 * Hands a pay request's data, read by the reader, to onValue; any error goes to failed as PAY_ERROR.
 */
public final class PayRequestCallback<T> extends JsonCallbackBase {

    private final Function<JSONObject, T> reader;
    private final Consumer<T> onValue;
    private final Consumer<SDKError> failed;

    public PayRequestCallback(Function<JSONObject, T> reader, Consumer<T> onValue, Consumer<SDKError> failed) {
        this.reader = reader;
        this.onValue = onValue;
        this.failed = failed;
    }

    @Override
    public Object parse(JSONObject data) {
        return reader.apply(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        // The cast is unchecked but holds, since the value is whatever reader returned in parse.
        onValue.accept((T) result);
    }

    @Override
    public void onError(SDKError error) {
        // The server's or network's code is replaced by PAY_ERROR and only the message survives,
        // so failed cannot tell the causes apart.
        failed.accept(new SDKError(ErrorCode.PAY_ERROR, error.getMessage()));
    }
}
