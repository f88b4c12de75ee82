package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewExperimentalClassGroupTopic;

import java.util.List;

/**
 * 问题分组下的主题Mapper接口
 */
public interface NewExperimentalClassGroupTopicMapper
{
    /**
     * 查询问题分组下的主题
     *
     * @param id 问题分组下的主题ID
     * @return 问题分组下的主题
     */
    public NewExperimentalClassGroupTopic selectNewExperimentalClassGroupTopicById(Long id);

    /**
     * 查询问题分组下的主题列表
     *
     * @param newExperimentalClassGroupTopic 问题分组下的主题
     * @return 问题分组下的主题集合
     */
    public List<NewExperimentalClassGroupTopic> selectNewExperimentalClassGroupTopicList(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic);

    /**
     * 新增问题分组下的主题
     *
     * @param newExperimentalClassGroupTopic 问题分组下的主题
     * @return 结果
     */
    public int insertNewExperimentalClassGroupTopic(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic);

    /**
     * 修改问题分组下的主题
     *
     * @param newExperimentalClassGroupTopic 问题分组下的主题
     * @return 结果
     */
    public int updateNewExperimentalClassGroupTopic(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic);

    /**
     * 删除问题分组下的主题
     *
     * @param id 问题分组下的主题ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupTopicById(Long id);

    /**
     * 批量删除问题分组下的主题
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupTopicByIds(Long[] ids);

    List<NewExperimentalClassGroupTopic> list(Long id);
}
