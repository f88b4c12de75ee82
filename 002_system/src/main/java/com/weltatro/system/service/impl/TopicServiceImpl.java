package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.Topic;
import com.weltatro.system.mapper.TopicMapper;
import com.weltatro.system.service.ITopicService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 话题Service业务层处理
 */
@Service
public class TopicServiceImpl implements ITopicService 
{
    @Autowired
    private TopicMapper topicMapper;

    /**
     * 查询话题
     * 
     * @param id 话题ID
     * @return 话题
     */
    @Override
    public Topic selectTopicById(Long id)
    {
        return topicMapper.selectTopicById(id);
    }

    /**
     * 查询话题列表
     * 
     * @param topic 话题
     * @return 话题
     */
    @Override
    public List<Topic> selectTopicList(Topic topic)
    {
        return topicMapper.selectTopicList(topic);
    }

    /**
     * 新增话题
     * 
     * @param topic 话题
     * @return 结果
     */
    @Override
    public int insertTopic(Topic topic)
    {
        topic.setCreateTime(DateUtils.getNowDate());
        return topicMapper.insertTopic(topic);
    }

    /**
     * 修改话题
     * 
     * @param topic 话题
     * @return 结果
     */
    @Override
    public int updateTopic(Topic topic)
    {
        topic.setUpdateTime(DateUtils.getNowDate());
        return topicMapper.updateTopic(topic);
    }

    /**
     * 批量删除话题
     * 
     * @param ids 需要删除的话题ID
     * @return 结果
     */
    @Override
    public int deleteTopicByIds(Long[] ids)
    {
        return topicMapper.deleteTopicByIds(ids);
    }

    /**
     * 删除话题信息
     * 
     * @param id 话题ID
     * @return 结果
     */
    @Override
    public int deleteTopicById(Long id)
    {
        return topicMapper.deleteTopicById(id);
    }
}
