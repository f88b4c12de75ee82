/*
 * A sellable product giving days of membership in group gid for a price in fen (3000 is 30.00
 * yuan), sold in one channel under a payType. Its status is an Integer listing flag, unlike the
 * string status codes of the block classes.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>产品</p>
 */
@Data
public class AppProduct extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 产品ID
     */
    private String id;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 会员组ID
     */
    private String gid;

    /**
     * 会员天数
     */
    private Integer days;

    /**
     * 渠道编码
     */
    private String channel;

    /**
     * 支付方式（2=连续包月,3=赠送）
     */
    private Integer payType;

    /**
     * 价格（分）
     */
    private Long price;

    /**
     * 状态（0=上架,1=下架）
     */
    private Integer status;
}
