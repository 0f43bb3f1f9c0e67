package com.vallevia.ip.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.vallevia.ip.BuildConfig;
import com.vallevia.ip.base.BaseApplication;

/**
 * Umeng set-up: only the pre-init before the privacy agreement is accepted, the full init after.
 * Push registration itself needs the Umeng push package, which this build does not have.
 */
public class PushHelper {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, BuildConfig.UMENG_APP_KEY_VALUE, BaseApplication.getInstance().getChannelName());
    }

    public static void init(Context context) {
        UMConfigure.init(context, BuildConfig.UMENG_APP_KEY_VALUE, BaseApplication.getInstance().getChannelName(),
                UMConfigure.DEVICE_TYPE_PHONE, BuildConfig.UMENG_MESSAGE_SECRET);
    }
}
