// 替身：淘宝开放平台（TOP）SDK 的 youku.ott.pay.order.authpay 响应，只保留代码读取的 body
package com.taobao.api.response;

/**
 * 优酷 OTT 连续包月代扣响应
 */
public class YoukuOttPayOrderAuthpayResponse {

    /** 平台返回的原始报文 */
    private final String body;

    public YoukuOttPayOrderAuthpayResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
