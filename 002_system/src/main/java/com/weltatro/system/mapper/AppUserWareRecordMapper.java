/*
 * Declares the MyBatis data-access calls for AppUserWareRecord rows: single and batch operations
 * by id, plus lookups keyed by user and course.
 */
package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserWareRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户收藏及点赞Mapper接口
 */
public interface AppUserWareRecordMapper {

    AppUserWareRecord selectAppUserWareRecordById(Long id);

    List<AppUserWareRecord> selectAppUserWareRecordList(AppUserWareRecord appUserWareRecord);

    int insertAppUserWareRecord(AppUserWareRecord appUserWareRecord);

    int updateAppUserWareRecord(AppUserWareRecord appUserWareRecord);

    int deleteAppUserWareRecordById(Long id);

    int deleteAppUserWareRecordByIds(Long[] ids);


    /**
     * Returns one record, so MyBatis fails if the query matches more than one row.
     */
    AppUserWareRecord selectAppUserWareRecordByUidAndCourseId(AppUserWareRecord appUserWareRecord);

    List<AppUserWareRecord> selectAppUserWareRecordByIds(@Param("uid") String uid, @Param("ids") List<Long> ids);

    AppUserWareRecord selectAppUserWareRecordByUidAndCourseIdAndType(AppUserWareRecord appUserWareRecord);

}
