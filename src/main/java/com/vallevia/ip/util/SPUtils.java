package com.vallevia.ip.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own small settings store (not Blankj's). Values are kept as text, so get returns the
 * stored String, or the default when the key was never written.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        preferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = preferences(context);
        return preferences.contains(key) ? preferences.getString(key, null) : defaultValue;
    }
}
