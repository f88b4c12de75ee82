package com.weltatro.system.service;

import com.weltatro.system.domain.AppWeekRank;

import java.util.List;

/**
 * 用户周学习排行Service接口
 */
public interface IAppWeekRankService 
{
    /**
     * 查询用户周学习排行列表
     * 
     * @param appWeekRank 用户周学习排行
     * @return 用户周学习排行集合
     */
    public List<AppWeekRank> selectAppWeekRankList(AppWeekRank appWeekRank);
}
