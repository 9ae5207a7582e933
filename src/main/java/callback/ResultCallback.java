package callback;

import com.ixtania.gamesdk.entity.SDKError;

/**
 * Result of an asynchronous step: a value (with optional extras) or an error, then completion
 * (which most steps ignore).
 */
public interface ResultCallback<T> {

    void onSuccess(T value, Object... extras);

    void onError(SDKError error);

    default void onComplete() {
    }
}
