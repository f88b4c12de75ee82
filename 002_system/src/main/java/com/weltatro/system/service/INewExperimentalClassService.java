package com.weltatro.system.service;

import com.weltatro.system.domain.NewExperimentalClass;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewExperimentalClassService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewExperimentalClass selectNewExperimentalClassById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newExperimentalClass 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewExperimentalClass> selectNewExperimentalClassList(NewExperimentalClass newExperimentalClass);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newExperimentalClass 【请填写功能名称】
     * @return 结果
     */
    public int insertNewExperimentalClass(NewExperimentalClass newExperimentalClass);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newExperimentalClass 【请填写功能名称】
     * @return 结果
     */
    public int updateNewExperimentalClass(NewExperimentalClass newExperimentalClass);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassById(Long id);

    /**
     * 列表
     * @param uid
     * @return
     */
    public List<NewExperimentalClass> list(String uid);
}
