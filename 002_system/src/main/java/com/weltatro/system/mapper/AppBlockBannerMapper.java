package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppBlockBanner;

import java.util.List;

/**
 * 顶部banner块Mapper接口
 */
public interface AppBlockBannerMapper 
{
    /**
     * 查询顶部banner块列表
     * 
     * @param appBlockBanner 顶部banner块
     * @return 顶部banner块集合
     */
    public List<AppBlockBanner> selectAppBlockBannerList(AppBlockBanner appBlockBanner);
}
