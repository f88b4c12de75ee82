package com.weltatro.system.mapper;

import com.weltatro.system.domain.JiheDeviceLog;

import java.util.List;

/**
 * 激活码设备操作记录Mapper接口
 */
public interface JiheDeviceLogMapper
{
    /**
     * 查询激活码设备操作记录
     *
     * @param id 激活码设备操作记录ID
     * @return 激活码设备操作记录
     */
    public JiheDeviceLog selectJiheDeviceLogById(Long id);

    /**
     * 查询激活码设备操作记录列表
     *
     * @param jiheDeviceLog 激活码设备操作记录
     * @return 激活码设备操作记录集合
     */
    public List<JiheDeviceLog> selectJiheDeviceLogList(JiheDeviceLog jiheDeviceLog);

    /**
     * 新增激活码设备操作记录
     *
     * @param jiheDeviceLog 激活码设备操作记录
     * @return 结果
     */
    public int insertJiheDeviceLog(JiheDeviceLog jiheDeviceLog);

    /**
     * 修改激活码设备操作记录
     *
     * @param jiheDeviceLog 激活码设备操作记录
     * @return 结果
     */
    public int updateJiheDeviceLog(JiheDeviceLog jiheDeviceLog);

    /**
     * 删除激活码设备操作记录
     *
     * @param id 激活码设备操作记录ID
     * @return 结果
     */
    public int deleteJiheDeviceLogById(Long id);

    /**
     * 批量删除激活码设备操作记录
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteJiheDeviceLogByIds(Long[] ids);
}
