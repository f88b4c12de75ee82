/*
 * Records a user's playback of a piece of courseware and handles the side effects of each play. It
 * also offers plain lookup, update and delete calls on these records, which go straight to the
 * mapper. For a new play, a per-user Redis lock stops two plays being saved at once, and the lock
 * is released only once the surrounding transaction has committed or rolled back. The service then
 * updates the user's existing record for that course and ware, or inserts a new one. After that it
 * raises play counts on either the on-demand tables (type 0) or the live tables, and writes a
 * footprint entry.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.constant.BaseConstant;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.RedisHelper;
import com.weltatro.system.domain.AppUserFootprint;
import com.weltatro.system.domain.AppUserWareRecord;
import com.weltatro.system.domain.FmCourseAudience;
import com.weltatro.system.mapper.AppUserWareRecordMapper;
import com.weltatro.system.mapper.CourseMapper;
import com.weltatro.system.mapper.CourseWareMapper;
import com.weltatro.system.mapper.FmCourseAudienceMapper;
import com.weltatro.system.mapper.FmCourseMapper;
import com.weltatro.system.mapper.FmCourseWareMapper;
import com.weltatro.system.service.IAppUserFootprintService;
import com.weltatro.system.service.IAppUserWareRecordService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 用户课件播放记录Service业务层处理
 *
 */
@Service
public class AppUserWareRecordServiceImpl implements IAppUserWareRecordService {
    @Autowired
    private AppUserWareRecordMapper appUserWareRecordMapper;

    @Autowired
    RedisHelper redisHelper;

    @Autowired
    private CourseWareMapper courseWareMapper;

    @Autowired
    private FmCourseWareMapper fmCourseWareMapper;

    @Autowired
    private FmCourseAudienceMapper fmCourseAudienceMapper;

    @Autowired
    private IAppUserFootprintService appUserFootprintService;

    @Autowired
    private CourseMapper courseMapper;

    @Autowired
    private FmCourseMapper fmCourseMapper;

    /**
     * 查询用户课件播放记录
     *
     * @param id 用户课件播放记录主键
     * @return 用户课件播放记录
     */
    @Override
    public AppUserWareRecord selectAppUserWareRecordById(Long id) {
        return appUserWareRecordMapper.selectAppUserWareRecordById(id);
    }

    /**
     * 查询用户课件播放记录列表
     *
     * @param appUserWareRecord 用户课件播放记录
     * @return 用户课件播放记录
     */
    @Override
    public List<AppUserWareRecord> selectAppUserWareRecordList(AppUserWareRecord appUserWareRecord) {
        return appUserWareRecordMapper.selectAppUserWareRecordList(appUserWareRecord);
    }

    /**
     * 新增用户课件播放记录
     *
     * @param appUserWareRecord 用户课件播放记录
     * @return 结果
     */
    @Override
    @Transactional
    public AjaxResult insertAppUserWareRecord(AppUserWareRecord appUserWareRecord) {

        // 加锁，防止重复提交
        String lockKey = BaseConstant.ADD_WARE_RECORD_LOCK_KEY + "_" + appUserWareRecord.getUid();
        // The current time in milliseconds is stored as the lock value, and the same string is
        // passed back to unLock so the release names the value this call set.
        String suuid = String.valueOf(System.currentTimeMillis());
        boolean lock = redisHelper.lock(lockKey, suuid);
        // When another request for the same uid holds the lock, this call returns success with no
        // data and writes nothing, so the overlapping play is dropped.
        if (!lock) {
            return AjaxResult.success();
        }
        // 事务结束（提交或回滚，含异常）后释放锁
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            // Registering this callback needs an active transaction, which the @Transactional
            // proxy provides. Releasing the lock here, rather than in a finally block, keeps it
            // held until the writes below have committed or rolled back.
            @Override
            public void afterCompletion(int status) {
                redisHelper.unLock(lockKey, suuid);
            }
        });

        // 根据课件ID、用户ID查询-- 是否存在播放记录
        AppUserWareRecord obj = new AppUserWareRecord();
        obj.setUid(appUserWareRecord.getUid());
        obj.setType(appUserWareRecord.getType());
        obj.setCourseId(appUserWareRecord.getCourseId());
        obj.setWareId(appUserWareRecord.getWareId());
        // The record is matched on uid, type, courseId and wareId together, so each user has one
        // row per ware within a course and type.
        AppUserWareRecord r = appUserWareRecordMapper.selectAppUserWareRecordByUidAndCourseId(obj);

        Date now = DateUtils.getNowDate();

        if (r != null) {
            // 更新播放记录
            Long currentDuration = appUserWareRecord.getCurrentDuration();
            // Only a positive duration replaces the stored progress; a null or zero value keeps
            // the old one. No other field from the request is copied onto the existing row.
            if (currentDuration != null && currentDuration > 0) {
                r.setCurrentDuration(currentDuration);
            }
            r.setUpdateTime(now);
            appUserWareRecordMapper.updateAppUserWareRecord(r);
            // The existing row's id is copied onto the request object so the response carries the
            // record id when a record was updated.
            appUserWareRecord.setId(r.getId());
        } else {
            // 新增播放记录
            appUserWareRecord.setCreateTime(now);
            appUserWareRecord.setUpdateTime(now);
            appUserWareRecordMapper.insertAppUserWareRecord(appUserWareRecord);
        }

        // 足迹
        AppUserFootprint appUserFootprint = new AppUserFootprint();
        appUserFootprint.setUid(appUserWareRecord.getUid());
        // Counters and the footprint below are updated on every call, both when a record is
        // resumed and when one is first created.
        appUserFootprint.setTargetId(appUserWareRecord.getWareId());
        // 点播
        if (appUserWareRecord.getType() == 0) {
            // 1、课馆课件播放量加1
            courseWareMapper.addPlayCount(appUserWareRecord.getWareId());
            // 2、课馆课程播放量加1
            courseMapper.addPlayCount(appUserWareRecord.getCourseId());
            // 3、足迹
            appUserFootprint.setTargetType(0);
        }
        // 直播
        else {
            // Any type other than 0 is handled as live.
            appUserFootprint.setTargetType(1);
            // 1、热播课课馆用户受众明细
            FmCourseAudience fmCourseAudience = new FmCourseAudience();
            fmCourseAudience.setUid(appUserWareRecord.getUid());
            fmCourseAudience.setCourseId(appUserWareRecord.getCourseId());
            List<FmCourseAudience> fmCourseAudiences = fmCourseAudienceMapper.selectFmCourseAudienceList(fmCourseAudience);
            // An audience row is inserted only when none exists for this uid and course, so each
            // user counts once per course however often they play.
            if(null == fmCourseAudiences || fmCourseAudiences.size() == 0){
                fmCourseAudience.setCreateTime(new Date());
                fmCourseAudienceMapper.insertFmCourseAudience(fmCourseAudience);
            }
            // 2、热播课课馆课件播放量加1
            fmCourseWareMapper.addPlayCount(appUserWareRecord.getWareId());
            // 3、热播课课馆课程播放量加1
            fmCourseMapper.addPlayCount(appUserWareRecord.getCourseId());
        }
        appUserFootprintService.insertAppUserFootprint(appUserFootprint);

        // The request object is returned, not the stored row, so fields kept from the existing
        // record, such as an unchanged duration, are not reflected.
        return AjaxResult.success(appUserWareRecord);
    }

    /**
     * 修改用户课件播放记录
     *
     * @param appUserWareRecord 用户课件播放记录
     * @return 结果
     */
    @Override
    public int updateAppUserWareRecord(AppUserWareRecord appUserWareRecord) {
        // The update time is always overwritten with the current time, whatever value the caller
        // supplied.
        appUserWareRecord.setUpdateTime(DateUtils.getNowDate());
        return appUserWareRecordMapper.updateAppUserWareRecord(appUserWareRecord);
    }

    /**
     * 批量删除用户课件播放记录
     *
     * @param ids 需要删除的用户课件播放记录主键
     * @return 结果
     */
    @Override
    public int deleteAppUserWareRecordByIds(Long[] ids) {
        return appUserWareRecordMapper.deleteAppUserWareRecordByIds(ids);
    }

    /**
     * 删除用户课件播放记录信息
     *
     * @param id 用户课件播放记录主键
     * @return 结果
     */
    @Override
    public int deleteAppUserWareRecordById(Long id) {
        return appUserWareRecordMapper.deleteAppUserWareRecordById(id);
    }
}
