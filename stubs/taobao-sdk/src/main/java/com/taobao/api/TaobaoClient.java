// 替身：淘宝开放平台（TOP）SDK 的 com.taobao.api.TaobaoClient，只保留代码调用到的 execute
package com.taobao.api;

import com.taobao.api.request.YoukuOttPayOrderAuthpayRequest;
import com.taobao.api.response.YoukuOttPayOrderAuthpayResponse;

/**
 * TOP 客户端
 */
public interface TaobaoClient {

    /**
     * 执行优酷 OTT 代扣请求
     */
    YoukuOttPayOrderAuthpayResponse execute(YoukuOttPayOrderAuthpayRequest request) throws ApiException;
}
