package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserChatIdx;

import java.util.List;

/**
 * 用户聊天索引Mapper接口
 */
public interface AppUserChatIdxMapper 
{
    /**
     * 查询用户聊天索引列表
     * 
     * @param appUserChatIdx 用户聊天索引
     * @return 用户聊天索引集合
     */
    public List<AppUserChatIdx> selectAppUserChatIdxList(AppUserChatIdx appUserChatIdx);

    /**
     * 新增用户聊天索引
     * 
     * @param appUserChatIdx 用户聊天索引
     * @return 结果
     */
    public int insertAppUserChatIdx(AppUserChatIdx appUserChatIdx);

    /**
     * 删除用户与对方的聊天索引（即删除会话）
     * 
     * @param appUserChatIdx 用户聊天索引（aUid 本人，bUid 对方）
     * @return 结果
     */
    public int delete(AppUserChatIdx appUserChatIdx);
}
