/*
 * A sales channel keyed by a String id; orders and products hold its code value in their channel
 * field.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>渠道</p>
 */
@Data
public class AppChannel extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 渠道ID
     */
    private String id;

    /**
     * 渠道编码
     */
    private String code;

    /**
     * 渠道名称
     */
    private String name;
}
