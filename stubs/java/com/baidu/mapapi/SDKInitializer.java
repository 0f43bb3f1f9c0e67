// Stand-in for the Baidu Map SDK 7.x's SDKInitializer: records the privacy consent; initialize throws
// BaiduMapSDKException without it, as the SDK does. Nothing else is set up (no map is drawn here).
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean sAgreePrivacy;

    public static void setAgreePrivacy(Context context, boolean isAgree) {
        sAgreePrivacy = isAgree;
    }

    public static void initialize(Context context) {
        if (!sAgreePrivacy) throw new BaiduMapSDKException("not agree privacy");
    }
}
