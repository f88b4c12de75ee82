package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppApplicationInfo;

import java.util.List;

/**
 * 首页应用信息Mapper接口
 */
public interface AppApplicationInfoMapper 
{
    /**
     * 查询首页应用信息列表
     * 
     * @param appApplicationInfo 首页应用信息
     * @return 首页应用信息集合
     */
    public List<AppApplicationInfo> selectAppApplicationInfoList(AppApplicationInfo appApplicationInfo);
}
