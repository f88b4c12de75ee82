/*
 * A daily-message text with string status and del flags; unlike the banner and topic blocks it
 * carries no barId, so it stands alone.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>每日心语</p>
 */
@Data
public class AppBlockEveryday extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 心语内容
     */
    private String content;

    /**
     * 状态（0=正常,1=停用）
     */
    private String status;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
