/*
 * One chat message from senderUid to receiverUid. Both parties share the same chatKey, so a
 * conversation is the set of messages with one key. AppUserChatIdx holds each user's entry for
 * that key.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户聊天记录</p>
 */
@Data
public class AppUserChat extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 聊天key（双方共用）
     */
    private String chatKey;

    /**
     * 发送方用户ID
     */
    private String senderUid;

    /**
     * 接收方用户ID
     */
    private String receiverUid;

    /**
     * 聊天内容
     */
    private String content;

    /**
     * 阅读状态（0=未读,1=已读）
     */
    private Integer readStatus;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
