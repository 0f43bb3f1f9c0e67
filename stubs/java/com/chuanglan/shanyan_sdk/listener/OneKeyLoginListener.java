// Stand-in for the Shanyan one-key sign-in SDK's listener.OneKeyLoginListener: the result of the sign-in itself (code, result).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
