package com.weltatro.system.service;

import com.weltatro.system.domain.Topic;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface ITopicService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public Topic selectTopicById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param topic 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<Topic> selectTopicList(Topic topic);

    /**
     * 新增【请填写功能名称】
     * 
     * @param topic 【请填写功能名称】
     * @return 结果
     */
    public int insertTopic(Topic topic);

    /**
     * 修改【请填写功能名称】
     * 
     * @param topic 【请填写功能名称】
     * @return 结果
     */
    public int updateTopic(Topic topic);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteTopicByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteTopicById(Long id);
}
