package com.weltatro.system.service;

import com.weltatro.system.domain.NewExperimentalClassTopicContent;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewExperimentalClassTopicContentService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewExperimentalClassTopicContent selectNewExperimentalClassTopicContentById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newExperimentalClassTopicContent 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewExperimentalClassTopicContent> selectNewExperimentalClassTopicContentList(NewExperimentalClassTopicContent newExperimentalClassTopicContent);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newExperimentalClassTopicContent 【请填写功能名称】
     * @return 结果
     */
    public int insertNewExperimentalClassTopicContent(NewExperimentalClassTopicContent newExperimentalClassTopicContent);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newExperimentalClassTopicContent 【请填写功能名称】
     * @return 结果
     */
    public int updateNewExperimentalClassTopicContent(NewExperimentalClassTopicContent newExperimentalClassTopicContent);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicContentByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicContentById(Long id);
}
