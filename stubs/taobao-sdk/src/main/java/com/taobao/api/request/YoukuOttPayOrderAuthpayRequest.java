// 替身：淘宝开放平台（TOP）SDK 的 youku.ott.pay.order.authpay 请求，只保留代码调用到的参数
package com.taobao.api.request;

import java.util.Map;
import java.util.TreeMap;

/**
 * 优酷 OTT 连续包月代扣请求
 */
public class YoukuOttPayOrderAuthpayRequest {

    /** 业务参数（TOP 参数名） */
    private final Map<String, String> params = new TreeMap<>();

    public String getApiMethodName() {
        return "youku.ott.pay.order.authpay";
    }

    /**
     * Returns the live map, nulls kept; the real SDK builds a fresh map each call.
     */
    public Map<String, String> getTextParams() {
        return params;
    }

    public void setBuyer(String buyer) {
        params.put("buyer", buyer);
    }

    public void setOriginalOrderNo(String originalOrderNo) {
        params.put("original_order_no", originalOrderNo);
    }

    public void setOrderNo(String orderNo) {
        params.put("order_no", orderNo);
    }

    public void setProductId(String productId) {
        params.put("product_id", productId);
    }

    public void setCallbackUrl(String callbackUrl) {
        params.put("callback_url", callbackUrl);
    }
}
