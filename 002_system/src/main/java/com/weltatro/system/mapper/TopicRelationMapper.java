package com.weltatro.system.mapper;

import com.weltatro.system.domain.TopicRelation;

import java.util.List;

/**
 * 课程绑定话题Mapper接口
 */
public interface TopicRelationMapper 
{
    /**
     * 查询课程绑定话题
     * 
     * @param id 课程绑定话题ID
     * @return 课程绑定话题
     */
    public TopicRelation selectTopicRelationById(Long id);

    /**
     * 查询课程绑定话题列表
     * 
     * @param topicRelation 课程绑定话题
     * @return 课程绑定话题集合
     */
    public List<TopicRelation> selectTopicRelationList(TopicRelation topicRelation);

    /**
     * 新增课程绑定话题
     * 
     * @param topicRelation 课程绑定话题
     * @return 结果
     */
    public int insertTopicRelation(TopicRelation topicRelation);

    /**
     * 修改课程绑定话题
     * 
     * @param topicRelation 课程绑定话题
     * @return 结果
     */
    public int updateTopicRelation(TopicRelation topicRelation);

    /**
     * 删除课程绑定话题
     * 
     * @param id 课程绑定话题ID
     * @return 结果
     */
    public int deleteTopicRelationById(Long id);

    /**
     * 批量删除课程绑定话题
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteTopicRelationByIds(Long[] ids);
}
