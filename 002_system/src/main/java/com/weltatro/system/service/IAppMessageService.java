package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;

/**
 * 消息Service接口
 */
public interface IAppMessageService 
{
    /**
     * 查询未读消息数（私信、官方通知、粉丝、关注）
     * 
     * @param uid 用户ID
     * @return 消息数
     */
    public AjaxResult messageCount(String uid);
}
