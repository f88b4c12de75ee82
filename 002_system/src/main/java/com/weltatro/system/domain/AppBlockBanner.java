/*
 * A banner row tied to its parent block through barId, with status and del kept as string codes;
 * Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>顶部banner块</p>
 */
@Data
public class AppBlockBanner extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 所属块ID
     */
    private Long barId;

    /**
     * 标题
     */
    private String title;

    /**
     * 图片地址
     */
    private String img;

    /**
     * 跳转地址
     */
    private String url;

    /**
     * 状态（0=正常,1=停用）
     */
    private String status;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
