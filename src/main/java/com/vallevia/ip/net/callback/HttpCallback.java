package com.vallevia.ip.net.callback;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Receives a decoded envelope. Success (code 200) goes to onSuccess; any other code goes to
 * onFailed with the server's code and msg, a null item as 400 and a stream error as 404.
 * onFinish runs in every branch.
 */
public abstract class HttpCallback<T> implements Observer<BaseResponse<T>> {

    /**
     * A missing network reads "网络不可用", other transport failures "网络异常", anything else (a
     * body that could not be decoded) "数据获取失败".
     */
    public static String parseHttpErrorInfo(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络不可用";
        }
        if (e instanceof IOException || e instanceof retrofit2.HttpException) {
            return "网络异常";
        }
        return "数据获取失败";
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public void onFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    public void onFinish() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response == null) {
            onFailed(400, "数据获取失败");
        } else if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailed(response.getCode(), response.getMsg());
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        onFailed(404, parseHttpErrorInfo(e));
        onFinish();
    }

    @Override
    public void onComplete() {

    }
}
