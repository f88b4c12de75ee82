package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewCurriculumRecommend;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewCurriculumRecommendService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewCurriculumRecommend selectNewCurriculumRecommendById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newCurriculumRecommend 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewCurriculumRecommend> selectNewCurriculumRecommendList(NewCurriculumRecommend newCurriculumRecommend);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newCurriculumRecommend 【请填写功能名称】
     * @return 结果
     */
    public int insertNewCurriculumRecommend(NewCurriculumRecommend newCurriculumRecommend);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newCurriculumRecommend 【请填写功能名称】
     * @return 结果
     */
    public int updateNewCurriculumRecommend(NewCurriculumRecommend newCurriculumRecommend);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewCurriculumRecommendByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewCurriculumRecommendById(Long id);

    /**
     * 列表
     * @param uid
     * @return
     */
    public AjaxResult list(String uid);
}
