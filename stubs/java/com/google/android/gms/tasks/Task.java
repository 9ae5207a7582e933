// Stand-in for Play services' Task: an already finished result or failure.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * A finished operation holding either its result or the exception it failed with.
 */
public final class Task<T> {

    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /**
     * Returns the result; throws the failure as type when it is one, otherwise wrapped in a
     * RuntimeException.
     */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        throw new RuntimeException(exception);
    }

    /** The task is already finished, so the listener is called at once. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
