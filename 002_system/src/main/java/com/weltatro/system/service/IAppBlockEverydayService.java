package com.weltatro.system.service;

import com.weltatro.system.domain.AppBlockEveryday;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppBlockEverydayService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public AppBlockEveryday selectAppBlockEverydayById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param appBlockEveryday 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<AppBlockEveryday> selectAppBlockEverydayList(AppBlockEveryday appBlockEveryday);

    /**
     * 查询【请填写功能名称】列表
     *
     * @param appBlockEveryday 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<AppBlockEveryday> selectAppBlockEverydayList1(AppBlockEveryday appBlockEveryday);

    /**
     * 新增【请填写功能名称】
     * 
     * @param appBlockEveryday 【请填写功能名称】
     * @return 结果
     */
    public int insertAppBlockEveryday(AppBlockEveryday appBlockEveryday);

    /**
     * 修改【请填写功能名称】
     * 
     * @param appBlockEveryday 【请填写功能名称】
     * @return 结果
     */
    public int updateAppBlockEveryday(AppBlockEveryday appBlockEveryday);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppBlockEverydayByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppBlockEverydayById(Long id);
}
