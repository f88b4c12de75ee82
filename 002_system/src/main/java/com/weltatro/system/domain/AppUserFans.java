/*
 * A follow edge from the user in fansId to the user in uid, with an Integer readStatus kept on the
 * edge itself.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户粉丝关联</p>
 */
@Data
public class AppUserFans extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 被关注的用户ID
     */
    private String uid;

    /**
     * 粉丝（关注者）用户ID
     */
    private String fansId;

    /**
     * 阅读状态（0=未读,1=已读）
     */
    private Integer readStatus;
}
