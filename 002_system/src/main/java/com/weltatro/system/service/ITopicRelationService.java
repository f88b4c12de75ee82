package com.weltatro.system.service;

import com.weltatro.system.domain.TopicRelation;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface ITopicRelationService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public TopicRelation selectTopicRelationById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param topicRelation 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<TopicRelation> selectTopicRelationList(TopicRelation topicRelation);

    /**
     * 新增【请填写功能名称】
     * 
     * @param topicRelation 【请填写功能名称】
     * @return 结果
     */
    public int insertTopicRelation(TopicRelation topicRelation);

    /**
     * 修改【请填写功能名称】
     * 
     * @param topicRelation 【请填写功能名称】
     * @return 结果
     */
    public int updateTopicRelation(TopicRelation topicRelation);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteTopicRelationByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteTopicRelationById(Long id);
}
