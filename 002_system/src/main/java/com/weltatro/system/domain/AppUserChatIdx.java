/*
 * A per-user entry joining aUid and bUid to a chatKey shared with AppUserChat. Lombok emits
 * getAUid and getBUid, which Jackson serialises as auid and buid.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户聊天索引（每个用户对每个会话一条）</p>
 */
@Data
public class AppUserChatIdx extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 本方用户ID
     */
    private String aUid;

    /**
     * 对方用户ID
     */
    private String bUid;

    /**
     * 聊天key
     */
    private String chatKey;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
