/*
 * MyBatis mapper for user-fan records: CRUD by id, plus count, delete and read-status statements
 * that take a whole record as their criteria.
 */
package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserFans;

import java.util.List;

/**
 * 用户粉丝关联Mapper接口
 */
public interface AppUserFansMapper {

    AppUserFans selectAppUserFansById(Long id);

    List<AppUserFans> selectAppUserFansList(AppUserFans appUserFans);

    int insertAppUserFans(AppUserFans appUserFans);

    int updateAppUserFans(AppUserFans appUserFans);

    int deleteAppUserFansById(Long id);

    int deleteAppUserFansByIds(Long[] ids);

    int selectAppUserFansCount(AppUserFans appUserFans);

    int deleteByFansId(AppUserFans appUserFans);

    int updateReadStatus(AppUserFans appUserFans);
}
