package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 联想下单结果
 */
@Data
public class LXCreateOrderResp {

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 支付二维码
     */
    private String qrCode;

    /**
     * 价格（分）
     */
    private Long price;
}
