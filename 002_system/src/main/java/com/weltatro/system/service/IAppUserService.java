package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.vo.LoginVo;
import com.weltatro.system.domain.vo.UserInfoVo;
import com.weltatro.system.domain.vo.UserVo;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppUserService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param uid 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public AppUser selectAppUserByUid(String uid);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param appUser 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<AppUser> selectAppUserList(AppUser appUser);

    /**
     * 用户搜索
     * @param uid
     * @param nickName
     * @return
     */
    public AjaxResult userSearch(String uid,String nickName);

    /**
     * 新增【请填写功能名称】
     * 
     * @param appUser 【请填写功能名称】
     * @return 结果
     */
    public int insertAppUser(AppUser appUser);

    /**
     * 修改【请填写功能名称】
     * 
     * @param appUser 【请填写功能名称】
     * @return 结果
     */
    public AjaxResult updateAppUser(AppUser appUser);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param uids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppUserByUids(String[] uids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param uid 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppUserByUid(String uid);

    /**
     * Shares LoginVo with deviceLoginOrRegist and wechartBind, so the method chosen, not the
     * argument type, selects the flow.
     */
    public AjaxResult userLoginOrRegist(LoginVo loginVo);

   public AjaxResult deviceLoginOrRegist(LoginVo loginVo);

    public AjaxResult wechartBind(LoginVo loginVo);

    public AjaxResult mobileNoBind(String uid,String phone);

    /**
     * Takes the same two arguments as getUserInfoByUid but returns UserInfoVo rather than UserVo.
     */
    public UserInfoVo userInfo(String uid,String otherUid);

    UserVo getUserInfoByUid(String uid, String otherUid);

    /**
     * deviceCode comes before uid here, the reverse of the uid-first methods. Both are Strings, so
     * a swap still compiles.
     */
    public AjaxResult quit(String deviceCode,String uid);

    public AjaxResult logout(String uid);

    public AjaxResult deviceCode(String deviceCode);

    AjaxResult openId(String openId);

    AjaxResult updatePopNumber(String uid);
}
