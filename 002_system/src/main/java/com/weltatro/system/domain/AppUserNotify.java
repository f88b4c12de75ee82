/*
 * An official notice that carries no recipient field. Per-user reads are recorded separately in
 * AppUserNotifyRead through notifyId.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>官方通知</p>
 */
@Data
public class AppUserNotify extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 通知标题
     */
    private String title;

    /**
     * 通知内容
     */
    private String content;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
