package com.weltatro.system.mapper;

import com.weltatro.system.domain.JiheDevice;

import java.util.List;

/**
 * 激活码设备Mapper接口
 */
public interface JiheDeviceMapper
{
    /**
     * 查询激活码设备
     *
     * @param id 激活码设备ID
     * @return 激活码设备
     */
    public JiheDevice selectJiheDeviceById(Long id);

    /**
     * 查询激活码设备列表
     *
     * @param jiheDevice 激活码设备
     * @return 激活码设备集合
     */
    public List<JiheDevice> selectJiheDeviceList(JiheDevice jiheDevice);

    /**
     * 新增激活码设备
     *
     * @param jiheDevice 激活码设备
     * @return 结果
     */
    public int insertJiheDevice(JiheDevice jiheDevice);

    /**
     * 修改激活码设备
     *
     * @param jiheDevice 激活码设备
     * @return 结果
     */
    public int updateJiheDevice(JiheDevice jiheDevice);

    /**
     * 删除激活码设备
     *
     * @param id 激活码设备ID
     * @return 结果
     */
    public int deleteJiheDeviceById(Long id);

    /**
     * 批量删除激活码设备
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteJiheDeviceByIds(Long[] ids);

    int insertBatch(List<JiheDevice> jiheDevices);
}
