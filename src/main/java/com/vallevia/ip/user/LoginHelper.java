/*
 * Runs the login flows and turns their results into a single outcome for a LoginListener.
 * Registration, password login, password reset and one-key login requests all report to
 * loginCallBack. A returned LoginEntity has its token posted on the EventBus and saved to
 * LoginModel. The user profile is then fetched fresh through UserDataFactory, and the listener,
 * EventBus subscribers and the one-key auth page are notified. The one-key path opens the auth
 * page through OneKeyLoginManager and reports back through a ConfigListener, so initSY must supply
 * the activity and listener first. Failures reach the listener's onFailed.
 */
package com.vallevia.ip.user;

import android.Manifest;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vallevia.ip.bean.LoginEntity;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.LoginApiEvent;
import com.vallevia.ip.event.RefreshWebEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.util.ConfigListener;
import com.vallevia.ip.util.ConfigUtils;
import com.vallevia.ip.util.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆工具类
 */
public class LoginHelper {
    /**
     * Optional. With the no-argument constructor, results are seen only through the EventBus
     * events.
     */
    private LoginListener loginListener;
    /**
     * Set by getUserRegist, and reset to empty by password login and password reset; flashLogin
     * leaves it as it was. A non-empty value forces the fetched user's login flag to false.
     */
    private String type = "";
    private FragmentActivity activity;
    private ConfigListener configListener;

    public LoginHelper() {
    }

    public LoginHelper(LoginListener loginListener) {
        this.loginListener = loginListener;
    }


    public void sendSmsCode(Map<String, Object> params, SimpleCallback callback) {
        JavaHttpRequest.sendSmsCode(params, callback);
    }

    public void getSendEmailCode(Map<String, Object> params, SimpleCallback callback) {
        JavaHttpRequest.getSendEmailCode(params, callback);
    }

    /**
     * Every login request shares this one callback, so all of them end in loginSuccess or
     * loginFail and report to the same listener.
     */
    private HttpCallback<LoginEntity> loginCallBack = new HttpCallback<LoginEntity>() {
        @Override
        public void onFailed(int errorCode, String errorMsg) {
            super.onFailed(errorCode, errorMsg);
            loginFail(errorMsg);
        }

        @Override
        public void onSuccess(BaseResponse<LoginEntity> baseResponse) {
            LoginEntity loginEntity = baseResponse.getObject();
            loginSuccess(loginEntity);
        }
    };

    private void loginFail(String msg) {
        if (loginListener != null) {
            loginListener.onFailed(msg);
        }
    }

    private void loginSuccess(LoginEntity loginEntity) {
        // A success response with no object is reported as a failure, so the listener never
        // receives a user from a missing LoginEntity.
        if (loginEntity == null) {
            loginFail("获取用户信息失败");
            return;
        }
        // The token is posted twice, once wrapped in RefreshWebEvent and once as a bare String, so
        // subscribers of either type receive it. It is saved to LoginModel before getUser starts
        // the profile request.
        EventBus.getDefault().post(new RefreshWebEvent(loginEntity.getToken()));
        EventBus.getDefault().post(loginEntity.getToken());
        LoginModel loginModel = LoginModel.getInstance();
        loginModel.setToken(loginEntity.getToken());
        loginModel.save();
        getUser(loginEntity);
    }

    private void getUser(LoginEntity loginEntity) {
        // subscribeNew always asks the server, so a user cached from an earlier session is not
        // returned.
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                // For example, after getUserRegist(params, "x") the user is delivered with login
                // false, whatever loginEntity.isLogin() says. After doPasswordLogin, type is ""
                // and the server's flag is copied.
                if (ObjectUtils.isNotEmpty(type)) {
                    entity.setLogin(false);
                } else {
                    entity.setLogin(loginEntity.isLogin());
                }
                if (loginListener != null) {
                    loginListener.onSuccess(entity);
                }
                EventBus.getDefault().post(new UserEvent(entity));
                EventBus.getDefault().post(new LoginApiEvent());
                // The one-key auth page is closed after every successful profile load, including
                // logins that did not open it.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }

            @Override
            public void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                loginFail(errorMsg);
            }
        });
    }

    public void getUserRegist(Map<String, Object> params, String type) {
        // type is stored before the request so getUser can read it when the profile arrives.
        this.type = type;
        JavaHttpRequest.getUserRegist(params, loginCallBack);
    }

    public void flashLogin(Map<String, Object> params) {
        JavaHttpRequest.flashLogin(params, loginCallBack);
    }

    public void doPasswordLogin(String account, String pwd) {
        type = "";
        JavaHttpRequest.getUserLogin(account, pwd, loginCallBack);
    }

    public void forgotPassword(Map<String, Object> params) {
        type = "";
        JavaHttpRequest.getUserUpdatePwd(params, loginCallBack);
    }

    private void getPhoneInfo() {
    }

    /**
     * openLoginAuth, dataProcessing and requestPermission use activity and configListener without
     * checks, so this call has to come before the one-key flow.
     */
    public void initSY(FragmentActivity activity, ConfigListener configListener) {
        this.activity = activity;
        this.configListener = configListener;
        openLoginAuth();
    }

    private void openLoginAuth() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(configListener, activity));
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            // First callback: a code of 1000 calls success, and any other code sends the user to
            // the other login options.
            if (code != 1000) {
                configListener.onOtherLogin();
            } else {
                configListener.success();
            }
        }, (code, result) -> {
            // Code 1011 goes to onBack and 1000 is parsed as a login result; any other code falls
            // back to the other login options.
            if (code == 1011) {
                configListener.onBack();
            } else if (code == 1000) {
                dataProcessing(result);
            } else {
                configListener.onOtherLogin();
            }
        });
    }

    /**
     * 解析一键登录返回的结果，并用其中的 token 登录
     */
    private void dataProcessing(String result) {
        try {
            JSONObject object = new JSONObject(result);
            Map<String, Object> params = new HashMap<>();
            // A missing token does not throw; only a result that is not a JSON object falls back
            // to onOtherLogin.
            params.put("token", object.optString("token"));
            flashLogin(params);
        } catch (JSONException e) {
            configListener.onOtherLogin();
            Log.e("context", e.toString());
        }
    }

    private void requestPermission(Boolean flag) {
        // When READ_PHONE_STATE is granted, the auth page is opened again. When it is denied, the
        // user falls back to other login options, and the denial time is saved in seconds since
        // the epoch under "RxPermissionsPhone". Errors are only logged.
        new RxPermissions(activity)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        openLoginAuth();
                    } else {
                        configListener.onOtherLogin();
                        SPUtils.put(activity, "RxPermissionsPhone", (System.currentTimeMillis() / 1000) + "");
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
    }
}
