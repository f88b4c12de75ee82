/*
 * MyBatis mapper for user-device records, with lookups by row id, code or user id, and deletion by
 * a record's fields.
 */
package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserDevices;

import java.util.List;

/**
 * 用户设备关联Mapper接口
 */

public interface AppUserDevicesMapper {

    AppUserDevices selectAppUserDevicesById(Long id);

    List<AppUserDevices> selectAppUserDevicesList(AppUserDevices appUserDevices);

    int insertAppUserDevices(AppUserDevices appUserDevices);

    int updateAppUserDevices(AppUserDevices appUserDevices);

    int deleteAppUserDevicesById(Long id);

    int deleteAppUserDevicesByIds(Long[] ids);

    AppUserDevices selectAppUserDevicesByCode(String code);

    /**
     * This returns a single object, so MyBatis throws if the statement matches more than one row
     * for the uid.
     */
    AppUserDevices selectAppUserDevicesByUid(String uid);

    int deleteByUIdAndCode(AppUserDevices appUserDevices);

}
