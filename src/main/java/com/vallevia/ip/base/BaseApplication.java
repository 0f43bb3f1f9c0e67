/*
 * Application subclass that publishes itself as a static singleton in onCreate, installs a global
 * RxJava error handler that drops network-type failures and forwards the rest to the thread's
 * uncaught-exception handler, and configures logging. It also resolves a device identifier with
 * fallbacks. It reads the analytics channel name from the analytics SDK or from manifest
 * meta-data, and fully initializes push only after the privacy agreement is accepted.
 */
package com.vallevia.ip.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.vallevia.ip.MyPreferences;
import com.vallevia.ip.util.PushHelper;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.UUID;

public class BaseApplication extends Application {

    private static BaseApplication application;
    private String channelName;

    private String umToken;

    /**
     * Uses the static instance, so it must run after onCreate. Fallback order: IMEI from the
     * API-appropriate call, then ANDROID_ID unless it is null or one specific excluded value, then
     * a random UUID that is not stored, so that last path can give a different result on each
     * call. A missing READ_PHONE_STATE permission is logged and falls through to the fallbacks.
     */
    public static String getIMEI() {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(TELEPHONY_SERVICE);
            if (null == tm) return "";
            // Android 8.0 (API 26) 及以上使用 getImei()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = tm.getImei();
            }
            // Android 5.0 - 7.1 (API 21-25) 使用 getDeviceId()
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                deviceId = tm.getDeviceId();
            }
            // Android 5.0 (API 21) 以下也使用 getDeviceId()
            else {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            Log.w("IMEI", "No READ_PHONE_STATE permission");
        } catch (Exception e) {
            Log.e("IMEI", "Failed to get IMEI", e);
        }
        if (TextUtils.isEmpty(deviceId)) {
            // 使用 ANDROID_ID 或生成 UUID 作为替代
            String androidId = Settings.Secure.getString(
                    application.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
            deviceId = (androidId != null && !"9774d56d682e549c".equals(androidId))
                    ? androidId
                    : UUID.randomUUID().toString();
        }

        return deviceId;
    }

    public static BaseApplication getInstance() {
        return application;
    }

    /**
     * Walks the whole cause chain; e.g. a RuntimeException wrapping a SocketTimeoutException
     * matches on the second step as an IOException. UnknownServiceException and
     * SSLHandshakeException are IOException subclasses; CertPathValidatorException is not, so it
     * is listed separately. Messages must match exactly.
     */
    private boolean isRecoverableNetworkError(Throwable throwable) {
        // 遍历异常链，包括 cause
        for (Throwable current = throwable; current != null; current = current.getCause()) {
            if (current instanceof java.io.IOException
                    || current instanceof java.net.UnknownServiceException
                    || current instanceof javax.net.ssl.SSLHandshakeException
                    || current instanceof java.security.cert.CertPathValidatorException) {
                return true;
            }

            String message = current.getMessage();
            if ("网络不可用".equals(message) || "网络异常".equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is normalized to an empty string so callers never get null; getUmToken does the same.
     */
    public String getChannelName() {
        if (null == this.channelName) {
            this.channelName = "";
        }
        return this.channelName;
    }

    public String getUmToken() {
        if (null == this.umToken) {
            this.umToken = "";
        }
        return this.umToken;
    }

    /**
     * The channel comes from the analytics SDK first and from manifest meta-data if empty; push is
     * fully initialized only after the privacy agreement, otherwise it is only pre-initialized.
     */
    public void initUmengSDK() {
        this.channelName = AnalyticsConfig.getChannel(this);
        if (ObjectUtils.isEmpty(channelName)) {
            this.readChannelName(this);
        }
        if (MyPreferences.getInstance(getApplicationContext()).hasAgreePrivacyAgreement()) {
            PushHelper.init(getApplicationContext());
            if (ObjectUtils.isEmpty(channelName)) {
                this.readChannelName(application);
            }
        } else {
            PushHelper.preInit(getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance and getIMEI work for anything the later setup triggers.
        application = this;
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (isRecoverableNetworkError(throwable)) {
                Log.w("AppError", "忽略启动网络异常: " + throwable.getMessage());
                return;
            }

            // Non-network errors go to the current thread's uncaught handler so they are not
            // swallowed; without a handler they are only logged.
            Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            } else {
                Log.e("AppError", "Unhandled RxJava exception", throwable);
            }
        });

        LogUtils.getConfig().setGlobalTag("tag");
        LogUtils.getConfig().setLogHeadSwitch(false);
        LogUtils.getConfig().setBorderSwitch(false);
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUmToken(String umToken) {
        this.umToken = umToken;
    }

    public void readChannelName(Context ctx) {
        if (ctx == null) {
            return;
        }


        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        // String.valueOf turns a missing key into the text null, so channelName is
                        // then non-empty; the NameNotFoundException path leaves it unchanged.
                        this.channelName = String.valueOf(metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
