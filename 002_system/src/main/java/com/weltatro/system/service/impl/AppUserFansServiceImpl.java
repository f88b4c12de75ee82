/*
 * Manages follow relations stored as AppUserFans rows, where uid is the followed user and fansId
 * is the follower. insertAppUserFans toggles the relation under a Redis lock keyed on the followed
 * uid: an existing row is deleted and a missing one is inserted. The fans and followed-user lists
 * page the raw rows, then replace them with UserInfoVo objects from IAppUserService.userInfo,
 * using the caller's uid as the viewer. Only the fans list updates read status afterwards.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.constant.BaseConstant;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.PageUtils;
import com.weltatro.common.utils.RedisHelper;
import com.weltatro.system.domain.AppUserFans;
import com.weltatro.system.domain.vo.UserInfoVo;
import com.weltatro.system.mapper.AppUserFansMapper;
import com.weltatro.system.service.IAppUserFansService;
import com.weltatro.system.service.IAppUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户粉丝Service业务层处理
 */
@Service
public class AppUserFansServiceImpl implements IAppUserFansService
{
    @Autowired
    private AppUserFansMapper appUserFansMapper;

    @Autowired
    private IAppUserService appUserService;

    @Autowired
    RedisHelper redisHelper;


    /**
     * 新增用户粉丝
     *
     * @param appUserFans 用户粉丝
     * @return 结果
     */
    @Override
    public int insertAppUserFans(AppUserFans appUserFans)
    {
        // The lock is keyed on the followed user, so two concurrent follow or unfollow calls
        // toward the same uid cannot both run the check and write.
        String redisKey = BaseConstant.ADD_USER_FANS_LOCK_KEY + "_" + appUserFans.getUid();
        String lockValue = String.valueOf(System.currentTimeMillis());
        boolean lock = redisHelper.lock(redisKey, lockValue);
        // A contended call returns 1 without changing anything, the same value as a completed
        // toggle.
        if (!lock) {
            return 1;
        }
        // readStatus and createTime are set before the existence check but only matter on the
        // insert path.
        appUserFans.setReadStatus(0);
        appUserFans.setCreateTime(DateUtils.getNowDate());

        AppUserFans userFans = new AppUserFans();
        userFans.setUid(appUserFans.getUid());
        userFans.setFansId(appUserFans.getFansId());
        // The probe holds only uid and fansId, so any existing row for this pair counts as already
        // following.
        List<AppUserFans> appUserFansList = appUserFansMapper.selectAppUserFansList(userFans);
        // The call toggles: following twice removes the relation, and a third call adds it again.
        if (appUserFansList != null && appUserFansList.size() > 0) {
            //取消关注
            appUserFansMapper.deleteByFansId(userFans);
        }else {
            appUserFansMapper.insertAppUserFans(appUserFans);
        }
        // The lock is released with the value it was taken with; 1 is then returned whether a row
        // was added or removed.
        redisHelper.unLock(redisKey, lockValue);
        return 1;
    }

    /**
     * 修改用户粉丝
     *
     * @param appUserFans 用户粉丝
     * @return 结果
     */
    @Override
    public int updateAppUserFans(AppUserFans appUserFans)
    {
        appUserFans.setUpdateTime(DateUtils.getNowDate());
        return appUserFansMapper.updateAppUserFans(appUserFans);
    }

    /**
     * 批量删除用户粉丝
     *
     * @param ids 需要删除的用户粉丝ID
     * @return 结果
     */
    @Override
    public int deleteAppUserFansByIds(Long[] ids)
    {
        return appUserFansMapper.deleteAppUserFansByIds(ids);
    }

    /**
     * 删除用户粉丝信息
     *
     * @param id 用户粉丝ID
     * @return 结果
     */
    @Override
    public int deleteAppUserFansById(Long id)
    {
        return appUserFansMapper.deleteAppUserFansById(id);
    }

    @Override
    public AjaxResult myFansList(String uid) {
        AppUserFans appUserFans = new AppUserFans();
        appUserFans.setUid(uid);
        // Paging is started immediately before the fans query; the total comes from the raw rows
        // at the next line.
        PageUtils.startPage();
        List<AppUserFans> appUserFansList = appUserFansMapper.selectAppUserFansList(appUserFans);
        TableDataInfo dataTable = PageUtils.getDataTable(appUserFansList);
        List<String> uids = appUserFansList.stream().map(r -> r.getFansId()).collect(Collectors.toList());
        List<UserInfoVo> userInfoVos = new ArrayList<>();
        if (uids != null && uids.size() > 0) {
            for (String otherUid : uids) {
                // One userInfo call per fan, seen from the listing user's side; a null result is
                // added to the rows as is.
                UserInfoVo userInfoVo = appUserService.userInfo(uid, otherUid);
                userInfoVos.add(userInfoVo);
            }
        }
        dataTable.setRows(userInfoVos);
        // The uid probe is reused with readStatus 0, the same value new rows get, and passed to
        // updateReadStatus, so each fans-list call also updates read status for this user.
        appUserFans.setReadStatus(0);
        appUserFansMapper.updateReadStatus(appUserFans);
        return AjaxResult.success(dataTable);
    }

    @Override
    public AjaxResult myInterestList(String uid) {
        AppUserFans appUserFans = new AppUserFans();
        // Querying by fansId returns rows where the caller is the follower, and the uids collected
        // below are the users being followed.
        appUserFans.setFansId(uid);
        PageUtils.startPage();
        List<AppUserFans> appUserFansList = appUserFansMapper.selectAppUserFansList(appUserFans);
        TableDataInfo dataTable = PageUtils.getDataTable(appUserFansList);
        List<String> uids = appUserFansList.stream().map(r -> r.getUid()).collect(Collectors.toList());
        List<UserInfoVo> userInfoVos = new ArrayList<>();
        if (uids != null && uids.size() > 0) {
            if (uids != null && uids.size() > 0) {
                for (String otherUid : uids) {
                    UserInfoVo userInfoVo = appUserService.userInfo(uid, otherUid);
                    userInfoVos.add(userInfoVo);
                }
            }
        }
        // Unlike myFansList, this list does not change any read status.
        dataTable.setRows(userInfoVos);
        return AjaxResult.success(dataTable);
    }

    @Override
    public int deleteByFansId(AppUserFans appUserFans) {
        return appUserFansMapper.deleteByFansId(appUserFans);
    }

    @Override
    public Boolean isInterest(String fansId,String uid) {
        // Returns true when at least one row pairs this follower with this followed user.
        AppUserFans appUserFans = createAppUserFans(fansId, uid);
        List<AppUserFans> isInterest = appUserFansMapper.selectAppUserFansList(appUserFans);
        if (isInterest != null && isInterest.size() > 0) {
            return true;
        }
        return false;
    }

    private AppUserFans createAppUserFans(String fansId, String uid) {
        AppUserFans appUserFans =new AppUserFans();
        appUserFans.setFansId(fansId);
        appUserFans.setUid(uid);
        return appUserFans;
    }


}
