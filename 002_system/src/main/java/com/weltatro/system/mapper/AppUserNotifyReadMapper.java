package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserNotifyRead;

import java.util.List;

/**
 * 官方通知阅读记录Mapper接口
 */
public interface AppUserNotifyReadMapper 
{
    /**
     * 查询官方通知阅读记录列表
     * 
     * @param appUserNotifyRead 官方通知阅读记录
     * @return 官方通知阅读记录集合
     */
    public List<AppUserNotifyRead> selectAppUserNotifyReadList(AppUserNotifyRead appUserNotifyRead);
}
