package com.vallevia.ip.util;

public class ClickUtils {
    private static long lastClickTime;

    /**
     * True when the previous click was less than a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}
