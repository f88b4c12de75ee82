/*
 * Pairs a JiheDevice serial with the uid it was bound to before a reset, keeping that link after
 * the device row changes.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>小程序被重置的sn记录</p>
 */
@Data
public class JiheDeviceLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 设备编号（SN）
     */
    private String deviceCode;

    /**
     * 重置前的激活用户编号
     */
    private String uid;
}
