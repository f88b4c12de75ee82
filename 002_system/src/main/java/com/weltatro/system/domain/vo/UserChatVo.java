package com.weltatro.system.domain.vo;

import com.weltatro.system.domain.AppUser;

import lombok.Data;

/**
 * 聊天记录展示
 */
@Data
public class UserChatVo {

    /**
     * 聊天记录ID
     */
    private Long id;

    /**
     * 对方用户ID
     */
    private String uid;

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
     * 发送时间（毫秒）
     */
    private Long createTime;

    /**
     * 关注状态 0：互不关注；1：当前用户已关注对方；2：互相关注；3：对方已关注当前用户
     */
    private Integer interestStatus;

    /**
     * 对方用户信息
     */
    private AppUser user;
}
