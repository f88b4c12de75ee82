/*
 * Service layer for online-duration log records, which the Javadoc calls 在线时长. It delegates to
 * PublicUseLogMapper for lookup, list, a week query and deletes, and it adds timestamps only on
 * insert. Insert reads the clock once, so a new row starts with equal create and update times,
 * while update passes the caller's object through untouched.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.RedisHelper;
import com.weltatro.system.domain.PublicUseLog;
import com.weltatro.system.mapper.PublicUseLogMapper;
import com.weltatro.system.service.IPublicUseLogService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 在线时长Service业务层处理
 *
 */
@Service
public class PublicUseLogServiceImpl implements IPublicUseLogService
{
    /**
     * The Spring-injected mapper behind every query and write in this class.
     */
    @Autowired
    private PublicUseLogMapper publicUseLogMapper;

    @Autowired
    RedisHelper redisHelper;

    /**
     * 查询在线时长
     *
     * @param id 在线时长ID
     * @return 在线时长
     */
    @Override
    public PublicUseLog selectPublicUseLogById(Long id)
    {
        return publicUseLogMapper.selectPublicUseLogById(id);
    }

    /**
     * 查询在线时长列表
     *
     * @param publicUseLog 在线时长
     * @return 在线时长
     */
    @Override
    public List<PublicUseLog> selectPublicUseLogList(PublicUseLog publicUseLog)
    {
        // The argument's filled fields are passed to the mapper as list conditions.
        return publicUseLogMapper.selectPublicUseLogList(publicUseLog);
    }

    @Override
    public List<PublicUseLog> week(PublicUseLog publicUseLog)
    {
        // The argument goes straight to the mapper's week query, and its list is returned as is.
        // Any grouping or date range is decided by that query, not here.
        return publicUseLogMapper.week(publicUseLog);
    }

    /**
     * 新增在线时长
     *
     * @param publicUseLog 在线时长
     * @return 结果
     */
    @Override
    public int insertPublicUseLog(PublicUseLog publicUseLog)
    {
        // A single timestamp is taken so that create and update times on the new row are exactly
        // equal, where two separate reads could differ.
        Date nowDate = DateUtils.getNowDate();
        publicUseLog.setCreateTime(nowDate);
        publicUseLog.setUpdateTime(nowDate);
        return publicUseLogMapper.insertPublicUseLog(publicUseLog);
    }

    /**
     * 修改在线时长
     *
     * @param publicUseLog 在线时长
     * @return 结果
     */
    @Override
    public int updatePublicUseLog(PublicUseLog publicUseLog)
    {
        // Unlike insert, no timestamp is set, so the update time stored is whatever the caller put
        // on the object.
        return publicUseLogMapper.updatePublicUseLog(publicUseLog);
    }

    /**
     * 批量删除在线时长
     *
     * @param ids 需要删除的在线时长ID
     * @return 结果
     */
    @Override
    public int deletePublicUseLogByIds(Long[] ids)
    {
        // All given ids are removed in one mapper call.
        return publicUseLogMapper.deletePublicUseLogByIds(ids);
    }

    /**
     * 删除在线时长信息
     *
     * @param id 在线时长ID
     * @return 结果
     */
    @Override
    public int deletePublicUseLogById(Long id)
    {
        // The mapper's result for the single-id delete is returned unchanged.
        return publicUseLogMapper.deletePublicUseLogById(id);
    }
}
