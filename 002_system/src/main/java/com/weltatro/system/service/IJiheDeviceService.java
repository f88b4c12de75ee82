package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.JiheDevice;

import java.io.InputStream;
import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IJiheDeviceService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public JiheDevice selectJiheDeviceById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param jiheDevice 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<JiheDevice> selectJiheDeviceList(JiheDevice jiheDevice);

    /**
     * 新增【请填写功能名称】
     * 
     * @param jiheDevice 【请填写功能名称】
     * @return 结果
     */
    public int insertJiheDevice(JiheDevice jiheDevice);

    /**
     * 修改【请填写功能名称】
     * 
     * @param jiheDevice 【请填写功能名称】
     * @return 结果
     */
    public int updateJiheDevice(JiheDevice jiheDevice);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteJiheDeviceByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteJiheDeviceById(Long id);

    /**
     * 重置设备
     * @param device
     * @return
     */
    AjaxResult resetDevice(JiheDevice device);

    /**
     * The stream carries no file name, so the original filename is passed with it. The result is
     * an AjaxResult, not a row count like insertJiheDevice.
     */
    AjaxResult insertDevice(InputStream inputStream, String originalFilename);
}
