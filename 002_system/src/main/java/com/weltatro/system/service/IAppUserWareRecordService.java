package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUserWareRecord;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppUserWareRecordService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public AppUserWareRecord selectAppUserWareRecordById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param appUserWareRecord 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<AppUserWareRecord> selectAppUserWareRecordList(AppUserWareRecord appUserWareRecord);

    /**
     * 新增【请填写功能名称】
     * 
     * @param appUserWareRecord 【请填写功能名称】
     * @return 结果
     */
    public AjaxResult insertAppUserWareRecord(AppUserWareRecord appUserWareRecord);

    /**
     * 修改【请填写功能名称】
     * 
     * @param appUserWareRecord 【请填写功能名称】
     * @return 结果
     */
    public int updateAppUserWareRecord(AppUserWareRecord appUserWareRecord);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppUserWareRecordByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppUserWareRecordById(Long id);
}
