package com.weltatro.system.service;

import com.weltatro.system.domain.AppChannel;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppChannelService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public AppChannel selectAppChannelById(String id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param appChannel 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<AppChannel> selectAppChannelList(AppChannel appChannel);

    /**
     * 新增【请填写功能名称】
     * 
     * @param appChannel 【请填写功能名称】
     * @return 结果
     */
    public int insertAppChannel(AppChannel appChannel);

    /**
     * 修改【请填写功能名称】
     * 
     * @param appChannel 【请填写功能名称】
     * @return 结果
     */
    public int updateAppChannel(AppChannel appChannel);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppChannelByIds(String[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppChannelById(String id);

    AppChannel selectAppChannelByCode(String channel);
}
