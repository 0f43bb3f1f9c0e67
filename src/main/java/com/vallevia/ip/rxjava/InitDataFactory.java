/*
 * Caches the app's init data and coordinates the network request that loads it. A static
 * AsyncSubject stands for the current request. createRequest starts the HTTP call, and the subject
 * emits the InitEntity only when it completes, so observers that subscribe later still get that
 * value. subscribe reuses or replaces the subject under the class lock, and delivers results on
 * the main thread. refreshData starts a new request unless one is still running, and onDestroy
 * drops the subject. A successful response also updates the static initEntity that getInitEntity
 * returns.
 */
package com.vallevia.ip.rxjava;

import com.vallevia.ip.bean.InitEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.AsyncSubject;

import java.io.IOException;

/**
 * 初始化数据
 */
public class InitDataFactory {
    /**
     * Starts as an empty InitEntity, so getInitEntity has a non-null default before any request
     * succeeds, unless setInitEntity is given null.
     */
    private static InitEntity initEntity = new InitEntity();
    private static AsyncSubject<InitEntity> subject;

    /**
     * A finished subject, with or without a value, takes no more events; callbacks check this so a
     * late response cannot emit into it.
     */
    private static boolean isTerminated(AsyncSubject<InitEntity> subject) {
        return subject.hasComplete() || subject.hasThrowable();
    }

    /**
     * Pending means no value, completion or error has reached the subject yet. A null subject
     * counts as not pending.
     */
    private static boolean isRequestPending(AsyncSubject<InitEntity> subject) {
        return subject != null && !subject.hasValue() && !subject.hasComplete() && !subject.hasThrowable();
    }

    private static AsyncSubject<InitEntity> createRequest() {
        AsyncSubject<InitEntity> currentRequest = AsyncSubject.create();
        JavaHttpRequest.getInitInfo(new HttpCallback<InitEntity>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                InitDataFactory.finishWithError(currentRequest, errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<InitEntity> baseResponse) {
                if (baseResponse == null || baseResponse.getObject() == null) {
                    InitDataFactory.finishWithError(currentRequest, "初始化数据为空");
                    return;
                }
                if (InitDataFactory.isTerminated(currentRequest)) {
                    return;
                }
                InitDataFactory.setInitEntity(baseResponse.getObject());
                currentRequest.onNext(baseResponse.getObject());
                currentRequest.onComplete();
            }
        });
        return currentRequest;
    }

    private static void finishWithError(AsyncSubject<InitEntity> currentRequest, String errorMessage) {
        if (isTerminated(currentRequest)) {
            return;
        }
        // With no observer attached, the subject completes empty and raises no error. The next
        // subscribe then finds a subject with no value that is not pending, and starts a fresh
        // request.
        if (!currentRequest.hasObservers()) {
            currentRequest.onComplete();
            return;
        }
        String message = errorMessage == null || errorMessage.trim().isEmpty()
                ? "初始化数据获取失败"
                : errorMessage;
        // Only this exact message becomes an IOException, so observers can tell it apart by type;
        // EventObserver.onError still forwards only the message text.
        if ("网络不可用".equals(message)) {
            currentRequest.onError(new IOException(message));
        } else {
            currentRequest.onError(new Exception(message));
        }
    }

    /**
     * Reuses a subject that holds a value or is still pending; one that is null, completed empty
     * or failed gets a new request. Only the choice is locked, not the subscription. The observer
     * is attached before this returns, so a failure that reaches the subject later finds it.
     */
    public static void subscribe(EventObserver<InitEntity> observer) {
        AsyncSubject<InitEntity> requestToObserve;
        synchronized (InitDataFactory.class) {
            if (subject == null || (!subject.hasValue() && !isRequestPending(subject))) {
                subject = createRequest();
            }
            requestToObserve = subject;
        }
        // An AsyncSubject that already completed with a value hands it to this new observer at
        // once, and observeOn moves that delivery to the main thread.
        requestToObserve.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static InitEntity getInitEntity() {
        return initEntity;
    }

    public static InitEntity setInitEntity(InitEntity initEntity) {
        InitDataFactory.initEntity = initEntity;
        return initEntity;
    }

    /**
     * Clears only the subject; the cached initEntity stays, and the next subscribe starts a new
     * request.
     */
    public static synchronized void onDestroy() {
        subject = null;
    }

    public static synchronized void refreshData() {
        // A running request is kept rather than duplicated. Otherwise the subject is replaced,
        // even one holding a value, and observers attached to the old subject are not moved to the
        // new one.
        if (isRequestPending(subject)) {
            return;
        }
        subject = createRequest();
    }
}
