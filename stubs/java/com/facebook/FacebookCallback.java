// Stand-in for Facebook's FacebookCallback: the outcome listener of a login.
package com.facebook;

/**
 * Gets exactly one of success, cancel or error for each delivered result.
 */
public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
