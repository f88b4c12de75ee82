/*
 * A redeem code that grants addDays of membership. uid and orderId tie it to the user who redeemed
 * it and to the order that redemption created. Its status is an Integer here, not a string code.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>兑换码</p>
 */
@Data
public class AppCard extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 名称
     */
    private String name;

    /**
     * 兑换码
     */
    private String code;

    /**
     * 会员天数
     */
    private Integer addDays;

    /**
     * 状态（0=未激活,1=已激活）
     */
    private Integer status;

    /**
     * 兑换生成的订单号
     */
    private String orderId;

    /**
     * 激活用户ID
     */
    private String uid;
}
