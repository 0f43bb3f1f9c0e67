/*
 * Adapts an RxJava Observer into a success and failure callback pair. onNext hands non-null items
 * to onSuccess and null items to onFailed, errors become onFailed with their message, and
 * onComplete does nothing. When built with a Lifecycle, the observer registers itself and disposes
 * the stored subscription on ON_DESTROY.
 */
package com.vallevia.ip.rxjava;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class EventObserver<T> implements Observer<T>, LifecycleObserver {
    private Disposable disposable;

    public EventObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * This form is not registered with any lifecycle, so its subscription is never disposed
     * automatically.
     */
    public EventObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // A null message falls back to the default text, so onFailed is never passed null from
        // this path.
        onFailed(e.getMessage() != null ? e.getMessage() : "暂无数据");
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onSuccess(t);
        } else {
            onFailed("暂无数据");
        }
    }

    public abstract void onSuccess(T entity);

    public void onFailed(String errorMsg) {

    }
}
