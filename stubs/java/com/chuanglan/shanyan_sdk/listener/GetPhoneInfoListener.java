// Stand-in for the Shanyan one-key sign-in SDK's listener.GetPhoneInfoListener: the result of pre-fetching the number (code, result).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
