package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewExperimentalClassGroup;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewExperimentalClassGroupService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewExperimentalClassGroup selectNewExperimentalClassGroupById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newExperimentalClassGroup 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewExperimentalClassGroup> selectNewExperimentalClassGroupList(NewExperimentalClassGroup newExperimentalClassGroup);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newExperimentalClassGroup 【请填写功能名称】
     * @return 结果
     */
    public int insertNewExperimentalClassGroup(NewExperimentalClassGroup newExperimentalClassGroup);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newExperimentalClassGroup 【请填写功能名称】
     * @return 结果
     */
    public int updateNewExperimentalClassGroup(NewExperimentalClassGroup newExperimentalClassGroup);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupById(Long id);

    /**
     * 群组列表
     * @return
     */
    public AjaxResult list(Long classId);
}
