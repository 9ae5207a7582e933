package com.ixtania.gamesdk.base;

/**
 * MVP presenter base: holds the attached view until it is detached.
 */
public abstract class BasePresenter<V> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void init() {
    }
}
