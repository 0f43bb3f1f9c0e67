package com.vallevia.ip.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.vallevia.ip.base.BaseApplication;

/**
 * Toasts in the middle of the screen, shown with the application context.
 */
public class ToastUtil {

    private static Toast center(String msg, int length) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static void showToastCenter(String msg) {
        center(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWarning(String msg) {
        center(msg, Toast.LENGTH_LONG);
    }

    /**
     * Stays for duration milliseconds (at most the long toast time).
     */
    public static void showToastCenter2(String msg, int duration) {
        Toast toast = center(msg, Toast.LENGTH_LONG);
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }
}
