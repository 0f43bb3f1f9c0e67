// Stand-in for the Shanyan one-key sign-in SDK's listener.InitListener: the result of init (code, result).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
