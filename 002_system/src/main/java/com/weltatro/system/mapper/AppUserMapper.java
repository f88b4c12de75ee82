package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUser;

import java.util.List;

/**
 * 用户Mapper接口
 */
public interface AppUserMapper 
{
    /**
     * 查询用户
     * 
     * @param uid 用户ID
     * @return 用户
     */
    public AppUser selectAppUserByUid(String uid);

    /**
     * 根据微信openId查询用户
     * 
     * @param openId 微信openId
     * @return 用户
     */
    public AppUser selectAppUserByOpenId(String openId);

    /**
     * 根据用户ID集合查询用户
     * 
     * @param uids 用户ID集合
     * @return 用户集合
     */
    public List<AppUser> selectAppUserByUids(List<String> uids);

    /**
     * 按昵称搜索用户
     * 
     * @param nickName 昵称
     * @return 用户集合
     */
    public List<AppUser> userSearch(String nickName);

    /**
     * 查询用户列表
     * 
     * @param appUser 用户
     * @return 用户集合
     */
    public List<AppUser> selectAppUserList(AppUser appUser);

    /**
     * 新增用户
     * 
     * @param appUser 用户
     * @return 结果
     */
    public int insertAppUser(AppUser appUser);

    /**
     * 修改用户
     * 
     * @param appUser 用户
     * @return 结果
     */
    public int updateAppUser(AppUser appUser);

    /**
     * 删除用户
     * 
     * @param uid 用户ID
     * @return 结果
     */
    public int deleteAppUserByUid(String uid);

    /**
     * 批量删除用户
     * 
     * @param uids 需要删除的数据ID
     * @return 结果
     */
    public int deleteAppUserByUids(String[] uids);
}
