/*
 * Spring service that passes each create, read, update and delete request for JiheDeviceLog
 * records straight to JiheDeviceLogMapper. It returns the mapper's result unchanged and adds no
 * checks or changes of its own.
 */
package com.weltatro.system.service.impl;

import com.weltatro.system.domain.JiheDeviceLog;
import com.weltatro.system.mapper.JiheDeviceLogMapper;
import com.weltatro.system.service.IJiheDeviceLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 小程序被重置的sn记录Service业务层处理
 * 
 */
@Service
public class JiheDeviceLogServiceImpl implements IJiheDeviceLogService 
{
    /**
     * Injected by Spring; every method below delegates to it, and any exception it throws reaches
     * the caller unchanged.
     */
    @Autowired
    private JiheDeviceLogMapper jiheDeviceLogMapper;

    /**
     * 查询小程序被重置的sn记录
     * 
     * @param id 小程序被重置的sn记录ID
     * @return 小程序被重置的sn记录
     */
    @Override
    public JiheDeviceLog selectJiheDeviceLogById(Long id)
    {
        return jiheDeviceLogMapper.selectJiheDeviceLogById(id);
    }

    /**
     * 查询小程序被重置的sn记录列表
     * 
     * @param jiheDeviceLog 小程序被重置的sn记录
     * @return 小程序被重置的sn记录
     */
    @Override
    public List<JiheDeviceLog> selectJiheDeviceLogList(JiheDeviceLog jiheDeviceLog)
    {
        return jiheDeviceLogMapper.selectJiheDeviceLogList(jiheDeviceLog);
    }

    /**
     * 新增小程序被重置的sn记录
     * 
     * @param jiheDeviceLog 小程序被重置的sn记录
     * @return 结果
     */
    @Override
    public int insertJiheDeviceLog(JiheDeviceLog jiheDeviceLog)
    {
        return jiheDeviceLogMapper.insertJiheDeviceLog(jiheDeviceLog);
    }

    /**
     * 修改小程序被重置的sn记录
     * 
     * @param jiheDeviceLog 小程序被重置的sn记录
     * @return 结果
     */
    @Override
    public int updateJiheDeviceLog(JiheDeviceLog jiheDeviceLog)
    {
        return jiheDeviceLogMapper.updateJiheDeviceLog(jiheDeviceLog);
    }

    /**
     * 批量删除小程序被重置的sn记录
     * 
     * @param ids 需要删除的小程序被重置的sn记录ID
     * @return 结果
     */
    @Override
    public int deleteJiheDeviceLogByIds(Long[] ids)
    {
        // All given IDs go to the mapper in one call, and the int it reports is returned as is.
        return jiheDeviceLogMapper.deleteJiheDeviceLogByIds(ids);
    }

    /**
     * 删除小程序被重置的sn记录信息
     * 
     * @param id 小程序被重置的sn记录ID
     * @return 结果
     */
    @Override
    public int deleteJiheDeviceLogById(Long id)
    {
        return jiheDeviceLogMapper.deleteJiheDeviceLogById(id);
    }
}
