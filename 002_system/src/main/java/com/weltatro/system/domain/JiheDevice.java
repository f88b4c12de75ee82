/*
 * A device serial number imported in a named batch for a channel. It holds the uid and
 * activateTime of its activation, its own expireTime and the membership days it grants.
 * JiheDeviceLog keeps a serial's earlier uid after a reset.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

import java.util.Date;

/**
 * <p>jihe设备</p>
 */
@Data
public class JiheDevice extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 渠道
     */
    private String channel;

    /**
     * 导入批次
     */
    private String batch;

    /**
     * 设备编号（SN）
     */
    private String deviceCode;

    /**
     * 激活用户编号
     */
    private String uid;

    /**
     * 状态（0=正常,1=作废）
     */
    private Integer status;

    /**
     * 导入时间
     */
    private Date insertTime;

    /**
     * 到期时间
     */
    private Date expireTime;

    /**
     * 激活时间
     */
    private Date activateTime;

    /**
     * 会员天数
     */
    private Integer days;
}
