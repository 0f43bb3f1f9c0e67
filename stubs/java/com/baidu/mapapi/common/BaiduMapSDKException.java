// Stand-in for the Baidu Map SDK's common.BaiduMapSDKException (unchecked).
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
