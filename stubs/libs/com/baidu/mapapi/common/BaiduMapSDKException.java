// Stand-in for the Baidu map SDK's com.baidu.mapapi.common.BaiduMapSDKException.
package com.baidu.mapapi.common;

/** Failure of the map SDK's set-up. */
public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
