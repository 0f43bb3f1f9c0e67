package com.vallevia.ip.util;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

/**
 * Clears the app's internal and external cache folders.
 */
public class CacheUtils {

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
