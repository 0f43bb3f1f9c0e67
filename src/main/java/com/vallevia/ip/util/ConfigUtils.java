package com.vallevia.ip.util;

import androidx.fragment.app.FragmentActivity;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of the one-key login page.
 */
public class ConfigUtils {

    public static ShanYanUIConfig getCJSConfig(ConfigListener listener, FragmentActivity activity) {
        return new ShanYanUIConfig.Builder().build();
    }
}
