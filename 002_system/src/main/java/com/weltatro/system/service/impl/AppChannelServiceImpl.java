/*
 * Passes channel operations to the channel mapper, keyed by string id, and adds a lookup by code.
 * Insert and update stamp the creation or update time on the given object before writing it.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppChannel;
import com.weltatro.system.mapper.AppChannelMapper;
import com.weltatro.system.service.IAppChannelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 渠道Service业务层处理
 */
@Service
public class AppChannelServiceImpl implements IAppChannelService 
{
    /**
     * This is the only dependency; every method here reads or writes through it.
     */
    @Autowired
    private AppChannelMapper appChannelMapper;

    /**
     * 查询渠道
     * 
     * @param id 渠道ID
     * @return 渠道
     */
    @Override
    public AppChannel selectAppChannelById(String id)
    {
        return appChannelMapper.selectAppChannelById(id);
    }

    /**
     * 查询渠道列表
     * 
     * @param appChannel 渠道
     * @return 渠道
     */
    @Override
    public List<AppChannel> selectAppChannelList(AppChannel appChannel)
    {
        return appChannelMapper.selectAppChannelList(appChannel);
    }

    /**
     * 新增渠道
     * 
     * @param appChannel 渠道
     * @return 结果
     */
    @Override
    public int insertAppChannel(AppChannel appChannel)
    {
        // The timestamp is set on the caller's object, so the caller sees it after the insert.
        appChannel.setCreateTime(DateUtils.getNowDate());
        return appChannelMapper.insertAppChannel(appChannel);
    }

    /**
     * 修改渠道
     * 
     * @param appChannel 渠道
     * @return 结果
     */
    @Override
    public int updateAppChannel(AppChannel appChannel)
    {
        // Only the update time is set; other fields go to the mapper as the caller passed them.
        appChannel.setUpdateTime(DateUtils.getNowDate());
        return appChannelMapper.updateAppChannel(appChannel);
    }

    /**
     * 批量删除渠道
     * 
     * @param ids 需要删除的渠道ID
     * @return 结果
     */
    @Override
    public int deleteAppChannelByIds(String[] ids)
    {
        // Returns the mapper's count of deleted rows for the given ids.
        return appChannelMapper.deleteAppChannelByIds(ids);
    }

    /**
     * 删除渠道信息
     * 
     * @param id 渠道ID
     * @return 结果
     */
    @Override
    public int deleteAppChannelById(String id)
    {
        return appChannelMapper.deleteAppChannelById(id);
    }

    /**
     * Looks up a channel by its code instead of its id.
     */
    @Override
    public AppChannel selectAppChannelByCode(String code) {
        return appChannelMapper.selectAppChannelByCode(code);
    }
}
