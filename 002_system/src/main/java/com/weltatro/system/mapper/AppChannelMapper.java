/*
 * MyBatis mapper for app channel records: lookups by id or by code, listing filtered by an example
 * object, and writes that return affected row counts.
 */
package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppChannel;

import java.util.List;

public interface AppChannelMapper {

    AppChannel selectAppChannelById(String id);

    List<AppChannel> selectAppChannelList(AppChannel appChannel);

    int insertAppChannel(AppChannel appChannel);

    int updateAppChannel(AppChannel appChannel);

    int deleteAppChannelById(String id);

    int deleteAppChannelByIds(String[] ids);

    AppChannel selectAppChannelByCode(String code);

}
