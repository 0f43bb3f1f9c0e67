// Stand-in for the Shanyan one-key sign-in SDK's listener.OpenLoginAuthListener: the result of opening the sign-in page (code, result).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
