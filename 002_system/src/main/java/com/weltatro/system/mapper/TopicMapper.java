package com.weltatro.system.mapper;

import com.weltatro.system.domain.Topic;

import java.util.List;

/**
 * 话题Mapper接口
 */
public interface TopicMapper 
{
    /**
     * 查询话题
     * 
     * @param id 话题ID
     * @return 话题
     */
    public Topic selectTopicById(Long id);

    /**
     * 查询话题列表
     * 
     * @param topic 话题
     * @return 话题集合
     */
    public List<Topic> selectTopicList(Topic topic);

    /**
     * 新增话题
     * 
     * @param topic 话题
     * @return 结果
     */
    public int insertTopic(Topic topic);

    /**
     * 修改话题
     * 
     * @param topic 话题
     * @return 结果
     */
    public int updateTopic(Topic topic);

    /**
     * 删除话题
     * 
     * @param id 话题ID
     * @return 结果
     */
    public int deleteTopicById(Long id);

    /**
     * 批量删除话题
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteTopicByIds(Long[] ids);
}
