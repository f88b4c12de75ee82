/*
 * An order keyed by the String orderId, recording who bought which product through which channel,
 * the price in fen (1990 means 19.90 yuan) and the membership days it grants. For monthly
 * renewals, originalOrderNo leads back to the first order and opTime holds the next charge date as
 * an eight-digit yyyyMMdd string. status tells a purchase from a gift, while payStatus carries the
 * payment state.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>订单</p>
 */
@Data
public class AppOrder extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号（iaas订单ID）
     */
    private String orderId;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 渠道编码
     */
    private String channel;

    /**
     * 订单标题
     */
    private String title;

    /**
     * 价格（分）
     */
    private Long price;

    /**
     * 支付状态（0=未支付,1=已支付,2=已解约）
     */
    private Integer payStatus;

    /**
     * 支付方式（2=连续包月,3=赠送）
     */
    private Integer payType;

    /**
     * 会员天数
     */
    private Integer addDays;

    /**
     * 订单类型（0=购买,1=赠送）
     */
    private String status;

    /**
     * 第三方订单号或签约号
     */
    private String thirdPartOrderId;

    /**
     * 连续包月的原始订单号
     */
    private String originalOrderNo;

    /**
     * 下次扣款日期（yyyyMMdd）
     */
    private String opTime;

    /**
     * 第三方买家
     */
    private String buyer;

    /**
     * 当贝签约盐值
     */
    private String salt;

    /**
     * 支付回调地址（返回给客户端，不入库）
     */
    private String callbackUrl;

    /**
     * 支付平台应用ID（返回给客户端，不入库）
     */
    private String appId;
}
