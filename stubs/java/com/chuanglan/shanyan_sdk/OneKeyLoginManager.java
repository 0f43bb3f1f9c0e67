// Stand-in for the Shanyan one-key sign-in SDK 2.x's OneKeyLoginManager. The carrier service is not
// rebuilt: the phone's own number is the device's line-1 number (TelephonyManager.getLine1Number).
// Without one (or without init, or without the phone permission) the calls answer 1023 and the app
// falls back to password login. With one, openLoginAuth answers 1000 and then signs in at once with
// 1000 and {"token":"shanyan-<number>"}, the token the server's flash_login exchanges for that number.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int FAILED = 1023;
    private static final String NO_NUMBER = "{\"innerDesc\":\"no phone number\"}";
    private Context mContext;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        mContext = context.getApplicationContext();
        listener.getInitStatus(1022, "{\"innerDesc\":\"init ok\"}");
    }

    private String phoneNumber() {
        if (mContext == null) return null;
        try {
            return ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (TextUtils.isEmpty(phoneNumber())) listener.getPhoneInfoStatus(FAILED, NO_NUMBER);
        else listener.getPhoneInfoStatus(1022, "{\"innerDesc\":\"ok\"}");
    }

    /** No sign-in page is shown here, so its look is not kept. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        String number = phoneNumber();
        if (TextUtils.isEmpty(number)) {
            openListener.getOpenLoginAuthStatus(FAILED, NO_NUMBER);
            return;
        }
        openListener.getOpenLoginAuthStatus(1000, "{\"innerDesc\":\"ok\"}");
        loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"shanyan-" + number + "\"}");
    }

    /** There is no sign-in page to close. */
    public void finishAuthActivity() {
    }
}
