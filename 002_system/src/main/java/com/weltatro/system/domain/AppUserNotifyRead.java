/*
 * Links a uid to the id of an AppUserNotify it has read. It has no flag, so the row's presence is
 * the whole record.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>官方通知阅读记录</p>
 */
@Data
public class AppUserNotifyRead extends BaseEntity {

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
     * 通知ID
     */
    private Long notifyId;
}
