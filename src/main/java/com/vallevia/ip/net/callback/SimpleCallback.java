/*
 * Observer for SimpleResponseEntity results that can tie itself to an Android Lifecycle: it keeps
 * the Disposable from onSubscribe and disposes it on ON_DESTROY. A value whose isSuccess is false
 * goes to onFailed with its own code and message, and onFinish follows each value or error.
 */
package com.vallevia.ip.net.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class SimpleCallback implements Observer<SimpleResponseEntity>, LifecycleObserver {
    private Disposable disposable;

    public SimpleCallback() {
    }

    /**
     * Registering here is what lets onDestroy run; a callback built without a lifecycle never
     * disposes its subscription itself.
     */
    public SimpleCallback(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // The guard skips the case where nothing was subscribed yet or the subscription is already
        // disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(SimpleResponseEntity result);

    public void onFailed(int code, String message) {

    }

    public void onSubscribe(@NonNull Disposable disposable) {
        this.disposable = disposable;
    }

    public void onFinish() {

    }

    @Override
    public void onError(Throwable e) {
        onFailed(404, HttpCallback.parseHttpErrorInfo(e));
        onFinish();
    }

    @Override
    public void onNext(SimpleResponseEntity result) {
        if (result == null) {
            onFailed(400, "数据获取失败");
        } else {
            // A non-null response can still fail, so the server's code and msg are passed on in
            // place of the fixed 400.
            if (result.isSuccess()) {
                onSuccess(result);
            } else {
                onFailed(result.getCode(), result.getMsg());
            }
        }
        onFinish();
    }

    @Override
    public void onComplete() {

    }
}
