// 替身：淘宝开放平台（TOP）SDK 的 com.taobao.api.ApiException
package com.taobao.api;

/**
 * 调用 TOP 接口失败
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
