package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewExperimentalClassTopic;

import java.util.List;

/**
 * 专题实验班问题Mapper接口
 */
public interface NewExperimentalClassTopicMapper
{
    /**
     * 查询专题实验班问题
     *
     * @param id 专题实验班问题ID
     * @return 专题实验班问题
     */
    public NewExperimentalClassTopic selectNewExperimentalClassTopicById(Long id);

    /**
     * 查询专题实验班问题列表
     *
     * @param newExperimentalClassTopic 专题实验班问题
     * @return 专题实验班问题集合
     */
    public List<NewExperimentalClassTopic> selectNewExperimentalClassTopicList(NewExperimentalClassTopic newExperimentalClassTopic);

    /**
     * 新增专题实验班问题
     *
     * @param newExperimentalClassTopic 专题实验班问题
     * @return 结果
     */
    public int insertNewExperimentalClassTopic(NewExperimentalClassTopic newExperimentalClassTopic);

    /**
     * 修改专题实验班问题
     *
     * @param newExperimentalClassTopic 专题实验班问题
     * @return 结果
     */
    public int updateNewExperimentalClassTopic(NewExperimentalClassTopic newExperimentalClassTopic);

    /**
     * 删除专题实验班问题
     *
     * @param id 专题实验班问题ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicById(Long id);

    /**
     * 批量删除专题实验班问题
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicByIds(Long[] ids);

    List<NewExperimentalClassTopic> selectByIds(List<Long> contentTopicIds);
}
