package network;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

/**
 * Receives one answer of the server: parse runs off the main thread on the envelope's data, the
 * other methods on the main thread, onComplete (by default nothing) last.
 */
public abstract class JsonCallbackBase {

    public abstract Object parse(JSONObject data);

    public abstract void onResult(Object result);

    public abstract void onError(SDKError error);

    public void onComplete() {
    }
}
