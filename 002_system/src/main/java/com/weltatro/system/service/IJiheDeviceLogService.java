package com.weltatro.system.service;

import com.weltatro.system.domain.JiheDeviceLog;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IJiheDeviceLogService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public JiheDeviceLog selectJiheDeviceLogById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param jiheDeviceLog 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<JiheDeviceLog> selectJiheDeviceLogList(JiheDeviceLog jiheDeviceLog);

    /**
     * 新增【请填写功能名称】
     * 
     * @param jiheDeviceLog 【请填写功能名称】
     * @return 结果
     */
    public int insertJiheDeviceLog(JiheDeviceLog jiheDeviceLog);

    /**
     * 修改【请填写功能名称】
     * 
     * @param jiheDeviceLog 【请填写功能名称】
     * @return 结果
     */
    public int updateJiheDeviceLog(JiheDeviceLog jiheDeviceLog);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteJiheDeviceLogByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteJiheDeviceLogById(Long id);
}
