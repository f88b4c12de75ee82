package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUserChat;

/**
 * 用户聊天Service接口
 */
public interface IAppUserChatService 
{
    /**
     * 查询用户聊天
     * 
     * @param id 用户聊天ID
     * @return 用户聊天
     */
    public AppUserChat selectAppUserChatById(Long id);

    /**
     * 查询用户的会话列表
     * 
     * @param uid 用户ID
     * @param appUserChat 用户聊天
     * @return 会话列表
     */
    public AjaxResult selectAppUserChatList(String uid, AppUserChat appUserChat);

    /**
     * 查询与某个用户的聊天记录
     * 
     * @param appUserChat 用户聊天（receiverUid 本人，senderUid 对方）
     * @return 聊天记录
     */
    public AjaxResult singleList(AppUserChat appUserChat);

    /**
     * 查询与某个用户的最新聊天记录
     * 
     * @param appUserChat 用户聊天（receiverUid 本人，senderUid 对方）
     * @return 最新聊天记录
     */
    public AjaxResult newChatList(AppUserChat appUserChat);

    /**
     * 新增用户聊天
     * 
     * @param appUserChat 用户聊天
     * @return 结果
     */
    public AjaxResult insertAppUserChat(AppUserChat appUserChat);

    /**
     * 修改用户聊天
     * 
     * @param appUserChat 用户聊天
     * @return 结果
     */
    public int updateAppUserChat(AppUserChat appUserChat);

    /**
     * 批量删除用户聊天
     * 
     * @param ids 需要删除的用户聊天ID
     * @return 结果
     */
    public int deleteAppUserChatByIds(Long[] ids);

    /**
     * 删除用户聊天信息
     * 
     * @param id 用户聊天ID
     * @return 结果
     */
    public int deleteAppUserChatById(Long id);

    /**
     * 删除与某个用户的会话
     * 
     * @param uid 用户ID
     * @param otherUid 对方用户ID
     * @return 结果
     */
    public int delete(String uid, String otherUid);
}
