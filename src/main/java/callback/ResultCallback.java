package callback;

import com.ixtania.gamesdk.entity.SDKError;

/**
 * Result of an asynchronous step: a value (with optional extras) or an error, then completion.
 */
public interface ResultCallback<T> {

    void onSuccess(T value, Object... extras);

    void onError(SDKError error);

    void onComplete();
}
