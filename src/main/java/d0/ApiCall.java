/*
 * Each enqueue runs the whole request on a shared pool thread. send() merges the call's parameters
 * with GameState's device values, prefixes the path with ApiManager.baseUrl(), and returns the
 * body. The answer's code then chooses between callback.parse and an SDKError. The outcome is
 * posted to the main looper, where onResult or onError runs, then onComplete.
 */
package d0;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.SDKError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiManager;
import network.JsonCallbackBase;

/**
 * One request of {@link com.ixtania.gamesdk.config.Api}: sent off the main thread, its answer
 * ({"code":0,"msg":"…","data":{…}}) handed to the callback on the main thread.
 */
public final class ApiCall<T> {

    /**
     * Cached pool: threads are created as needed and reused when idle, so requests run in parallel
     * and answers can arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String method;
    private final String path;
    private final Map<String, String> params;

    public ApiCall(String method, String path, Map<String, String> params) {
        this.method = method;
        this.path = path;
        this.params = params;
    }

    public void enqueue(JsonCallbackBase callback) {
        EXECUTOR.execute(() -> {
            Object result = null;
            SDKError error = null;
            try {
                JSONObject answer = JSON.parseObject(send());
                int code = answer.getIntValue("code");
                // A nonzero code is a server error with the server's own code and msg;
                // {"code":5,"msg":"x"} gives SDKError(5, "x"), and parse never runs.
                if (code != 0) {
                    error = new SDKError(code, answer.getString("msg"));
                } else {
                    JSONObject data = answer.getJSONObject("data");
                    // parse runs here on the worker thread and gets an empty object rather than
                    // null when the answer has no data.
                    result = callback.parse(data == null ? new JSONObject() : data);
                }
            } catch (IOException e) {
                // Connection failures, timeouts and HTTP error statuses, for which getInputStream
                // throws, end here as NETWORK_ERROR.
                error = new SDKError(ErrorCode.NETWORK_ERROR, String.valueOf(e.getMessage()));
            } catch (RuntimeException e) {
                // A body that is not a JSON object, or an exception thrown inside callback.parse,
                // ends here as JSON_PARSE_ERROR.
                error = new SDKError(ErrorCode.JSON_PARSE_ERROR, String.valueOf(e.getMessage()));
            }
            // Effectively final copies, since the posted lambda cannot capture the reassigned
            // locals.
            Object value = result;
            SDKError failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) {
                    callback.onResult(value);
                } else {
                    callback.onError(failure);
                }
                // Follows either outcome, and is where presenters dismiss their progress dialogs.
                callback.onComplete();
            });
        });
    }

    private String send() throws IOException {
        // Copied so the device values never touch this call's own map. Insertion order puts the
        // Query parameters first, and a device key overwrites a parameter of the same name.
        Map<String, String> all = new LinkedHashMap<>(params);
        // The server identifies the device by these values.
        all.put("app_id", GameState.appId);
        all.put("channel_id", String.valueOf(GameState.channelId));
        all.put("device_id", GameState.deviceId);
        all.put("android_id", GameState.androidId);
        all.put("gaid", GameState.gaid);
        all.put("uuid", GameState.uuid);
        all.put("udid", GameState.udid);
        all.put("os", GameState.osVersion);
        all.put("model", GameState.deviceModel);
        all.put("language", GameState.language);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&').append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        // A POST sends its values as a form body, so passwords stay out of the URL.
        boolean post = "POST".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiManager.getInstance().baseUrl() + path + (post ? "" : query)).openConnection();
        connection.setRequestMethod(method);
        // Ten seconds each to connect and to read; running out throws an IOException, reported as
        // NETWORK_ERROR.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // substring(1) drops the leading '?', which is always there because the device
                // keys make the map nonempty.
                out.write(query.substring(1).getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
