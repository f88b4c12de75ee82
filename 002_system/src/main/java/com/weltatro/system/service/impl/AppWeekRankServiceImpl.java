/*
 * Passes week-rank list queries straight to AppWeekRankMapper. The AppWeekRank argument serves as
 * the filter, and no defaults or checks are added here.
 */
package com.weltatro.system.service.impl;

import com.weltatro.system.domain.AppWeekRank;
import com.weltatro.system.mapper.AppWeekRankMapper;
import com.weltatro.system.service.IAppWeekRankService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户周学习排行Service业务层处理
 */
@Service
public class AppWeekRankServiceImpl implements IAppWeekRankService 
{
    @Autowired
    private AppWeekRankMapper appWeekRankMapper;

    /**
     * 查询用户周学习排行列表
     * 
     * @param appWeekRank 用户周学习排行
     * @return 用户周学习排行
     */
    @Override
    public List<AppWeekRank> selectAppWeekRankList(AppWeekRank appWeekRank)
    {
        // Returns the list the mapper produces; this layer does no sorting or paging of its own.
        return appWeekRankMapper.selectAppWeekRankList(appWeekRank);
    }
}
