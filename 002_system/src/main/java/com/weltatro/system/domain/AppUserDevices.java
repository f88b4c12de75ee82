/*
 * Links a user (uid) to a device code on a platform given as an Integer; each row is keyed by its
 * own Long id.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户设备关联</p>
 */
@Data
public class AppUserDevices extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 设备码
     */
    private String code;

    /**
     * 平台
     */
    private Integer platform;
}
