/*
 * Keeps the logged-in user in a static field and loads it from the server on demand. subscribe
 * answers from that field when it is set and requests otherwise, while subscribeNew and
 * refreshUserData always request. Each request copies its outcome into AccountModel and writes it
 * to cache. A returned user marks the account logged in. A failure or an empty object clears
 * LoginModel's cache, this field and the account.
 */
package com.vallevia.ip.rxjava;

import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;

public class UserDataFactory {

    private static UserEntity userEntity;

    public static UserEntity getUserEntity() {
        return userEntity;
    }

    public static UserEntity setUserEntity(UserEntity userEntity) {
        UserDataFactory.userEntity = userEntity;
        return userEntity;
    }

    /**
     * Login state here only means a user is cached; any failed request clears it.
     */
    public static Boolean isLogin() {
        return userEntity != null;
    }

    public static void onDestroy() {
        userEntity = null;
    }

    public static void refreshUserData() {
        // The observer ignores both outcomes, so only the updates to this field and AccountModel
        // matter.
        request(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    public static void subscribe(EventObserver<UserEntity> observer) {
        if (userEntity == null) {
            request(observer);
        } else {
            // The cached user is delivered at once on the calling thread, with no network call and
            // no AccountModel update.
            observer.onNext(userEntity);
        }
    }

    public static void subscribeNew(EventObserver<UserEntity> observer) {
        request(observer);
    }

    private static void request(EventObserver<UserEntity> observer) {
        JavaHttpRequest.getUserInfo(new HttpCallback<UserEntity>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LoginModel.clearCache();
                UserDataFactory.onDestroy();
                AccountModel.getInstance().setUserEntity(null);
                AccountModel.getInstance().setLogin(false);
                AccountModel.getInstance().writeToCache();
                // EventObserver.onError turns this into onFailed with errorMsg, or with the
                // default text when errorMsg is null.
                observer.onError(new Exception(errorMsg));
            }

            @Override
            public void onSuccess(BaseResponse<UserEntity> baseResponse) {
                if (baseResponse.getObject() != null) {
                    UserDataFactory.setUserEntity(baseResponse.getObject());
                    AccountModel.getInstance().setUserEntity(getUserEntity());
                    AccountModel.getInstance().setLogin(true);
                    AccountModel.getInstance().writeToCache();
                    observer.onNext(getUserEntity());
                } else {
                    LoginModel.clearCache();
                    UserDataFactory.onDestroy();
                    AccountModel.getInstance().setUserEntity(null);
                    AccountModel.getInstance().setLogin(false);
                    AccountModel.getInstance().writeToCache();
                    observer.onError(new Exception("获取用户信息失败"));
                }
            }
        });
    }

}
