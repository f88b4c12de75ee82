/*
 * Handles create, read, update and delete of course-topic bindings by handing each call to
 * TopicRelationMapper. Only insert and update add anything of their own: they stamp createTime or
 * updateTime with the current date before the mapper writes the row, so callers need not set those
 * fields.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.TopicRelation;
import com.weltatro.system.mapper.TopicRelationMapper;
import com.weltatro.system.service.ITopicRelationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课程绑定话题Service业务层处理
 */
@Service
public class TopicRelationServiceImpl implements ITopicRelationService 
{
    @Autowired
    private TopicRelationMapper topicRelationMapper;

    /**
     * 查询课程绑定话题
     * 
     * @param id 课程绑定话题ID
     * @return 课程绑定话题
     */
    @Override
    public TopicRelation selectTopicRelationById(Long id)
    {
        return topicRelationMapper.selectTopicRelationById(id);
    }

    /**
     * 查询课程绑定话题列表
     * 
     * @param topicRelation 课程绑定话题
     * @return 课程绑定话题
     */
    @Override
    public List<TopicRelation> selectTopicRelationList(TopicRelation topicRelation)
    {
        return topicRelationMapper.selectTopicRelationList(topicRelation);
    }

    /**
     * 新增课程绑定话题
     * 
     * @param topicRelation 课程绑定话题
     * @return 结果
     */
    @Override
    public int insertTopicRelation(TopicRelation topicRelation)
    {
        // Overwrites any createTime the caller supplied, so the stored creation time is the
        // server's time at insert.
        topicRelation.setCreateTime(DateUtils.getNowDate());
        return topicRelationMapper.insertTopicRelation(topicRelation);
    }

    /**
     * 修改课程绑定话题
     * 
     * @param topicRelation 课程绑定话题
     * @return 结果
     */
    @Override
    public int updateTopicRelation(TopicRelation topicRelation)
    {
        // Only updateTime is stamped; createTime is left exactly as the caller passed it.
        topicRelation.setUpdateTime(DateUtils.getNowDate());
        return topicRelationMapper.updateTopicRelation(topicRelation);
    }

    /**
     * 批量删除课程绑定话题
     * 
     * @param ids 需要删除的课程绑定话题ID
     * @return 结果
     */
    @Override
    public int deleteTopicRelationByIds(Long[] ids)
    {
        // Returns the mapper's count unchanged. The ids array, even when empty, goes to the mapper
        // without any check here.
        return topicRelationMapper.deleteTopicRelationByIds(ids);
    }

    /**
     * 删除课程绑定话题信息
     * 
     * @param id 课程绑定话题ID
     * @return 结果
     */
    @Override
    public int deleteTopicRelationById(Long id)
    {
        // Returns the mapper's result as is; no existence check is made before deleting.
        return topicRelationMapper.deleteTopicRelationById(id);
    }
}
