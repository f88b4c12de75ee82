package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserChat;

import java.util.List;

/**
 * 用户聊天记录Mapper接口
 */
public interface AppUserChatMapper 
{
    /**
     * 查询用户聊天记录
     * 
     * @param id 用户聊天记录ID
     * @return 用户聊天记录
     */
    public AppUserChat selectAppUserChatById(Long id);

    /**
     * 查询用户聊天记录列表
     * 
     * @param appUserChat 用户聊天记录
     * @return 用户聊天记录集合
     */
    public List<AppUserChat> selectAppUserChatList(AppUserChat appUserChat);

    /**
     * 新增用户聊天记录
     * 
     * @param appUserChat 用户聊天记录
     * @return 结果
     */
    public int insertAppUserChat(AppUserChat appUserChat);

    /**
     * 修改用户聊天记录
     * 
     * @param appUserChat 用户聊天记录
     * @return 结果
     */
    public int updateAppUserChat(AppUserChat appUserChat);

    /**
     * 删除用户聊天记录
     * 
     * @param id 用户聊天记录ID
     * @return 结果
     */
    public int deleteAppUserChatById(Long id);

    /**
     * 批量删除用户聊天记录
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteAppUserChatByIds(Long[] ids);

    /**
     * 查询多个会话的最新一条聊天记录
     * 
     * @param chatKeys 聊天key集合
     * @return 每个会话最新的一条聊天记录，按时间倒序
     */
    public List<AppUserChat> selectAppUserChatByChatKey(List<String> chatKeys);

    /**
     * 查询同一会话中比给定记录更新的聊天记录
     * 
     * @param appUserChat 给定的聊天记录（chatKey、id）
     * @return 聊天记录集合，按时间倒序
     */
    public List<AppUserChat> findByNewChatKey(AppUserChat appUserChat);

    /**
     * 将对方（senderUid）发给本人（receiverUid）的未读聊天记录置为已读
     * 
     * @param appUserChat 聊天记录（receiverUid 本人，senderUid 对方）
     * @return 结果
     */
    public int updateReadStatus(AppUserChat appUserChat);

    /**
     * 查询未读聊天记录数
     * 
     * @param appUserChat 聊天记录（receiverUid、readStatus、del）
     * @return 未读数
     */
    public int unReadCount(AppUserChat appUserChat);
}
