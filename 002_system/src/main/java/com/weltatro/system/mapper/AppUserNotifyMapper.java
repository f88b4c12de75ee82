package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserNotify;

import java.util.List;

/**
 * 官方通知Mapper接口
 */
public interface AppUserNotifyMapper 
{
    /**
     * 查询官方通知列表
     * 
     * @param appUserNotify 官方通知
     * @return 官方通知集合
     */
    public List<AppUserNotify> selectAppUserNotifyList(AppUserNotify appUserNotify);
}
