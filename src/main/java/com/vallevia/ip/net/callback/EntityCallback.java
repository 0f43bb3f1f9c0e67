/*
 * Turns an RxJava Observer into success and failure callbacks: a non-null value goes to onSuccess,
 * a null one to onFailed with code 400, an error to onFailed with code 404 and a text from
 * HttpCallback, and onFinish runs after each value or error.
 */
package com.vallevia.ip.net.callback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class EntityCallback<T> implements Observer<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailed(int code, String message);

    public void onSubscribe(@NonNull Disposable disposable) {

    }

    public void onFinish() {

    }

    @Override
    public void onError(Throwable e) {
        onFailed(404, HttpCallback.parseHttpErrorInfo(e));
        onFinish();
    }

    @Override
    public void onNext(T result) {
        if (result == null) {
            onFailed(400, "数据获取失败");
        } else {
            onSuccess(result);
        }
        onFinish();
    }

    @Override
    public void onComplete() {

    }
}
