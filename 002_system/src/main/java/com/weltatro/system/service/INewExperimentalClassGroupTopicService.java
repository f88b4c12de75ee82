package com.weltatro.system.service;

import com.weltatro.system.domain.NewExperimentalClassGroupTopic;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewExperimentalClassGroupTopicService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewExperimentalClassGroupTopic selectNewExperimentalClassGroupTopicById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newExperimentalClassGroupTopic 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewExperimentalClassGroupTopic> selectNewExperimentalClassGroupTopicList(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newExperimentalClassGroupTopic 【请填写功能名称】
     * @return 结果
     */
    public int insertNewExperimentalClassGroupTopic(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newExperimentalClassGroupTopic 【请填写功能名称】
     * @return 结果
     */
    public int updateNewExperimentalClassGroupTopic(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupTopicByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupTopicById(Long id);
}
