package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 创建订单请求
 */
@Data
public class CreateOrderReq {
    /** 用户编号 */
    private String uid;

    /** 产品ID */
    private String productId;

    /** 订单号 */
    private String orderId;

    /** 支付方式（如 WXPAY） */
    private String payType;

    /** 渠道编码 */
    private String channel;
}
