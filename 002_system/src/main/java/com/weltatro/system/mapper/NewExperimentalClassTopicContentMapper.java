package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewExperimentalClassTopicContent;

import java.util.List;

/**
 * 问题回答内容Mapper接口
 */
public interface NewExperimentalClassTopicContentMapper
{
    /**
     * 查询问题回答内容
     *
     * @param id 问题回答内容ID
     * @return 问题回答内容
     */
    public NewExperimentalClassTopicContent selectNewExperimentalClassTopicContentById(Long id);

    /**
     * 查询问题回答内容列表
     *
     * @param newExperimentalClassTopicContent 问题回答内容
     * @return 问题回答内容集合
     */
    public List<NewExperimentalClassTopicContent> selectNewExperimentalClassTopicContentList(NewExperimentalClassTopicContent newExperimentalClassTopicContent);

    /**
     * 新增问题回答内容
     *
     * @param newExperimentalClassTopicContent 问题回答内容
     * @return 结果
     */
    public int insertNewExperimentalClassTopicContent(NewExperimentalClassTopicContent newExperimentalClassTopicContent);

    /**
     * 修改问题回答内容
     *
     * @param newExperimentalClassTopicContent 问题回答内容
     * @return 结果
     */
    public int updateNewExperimentalClassTopicContent(NewExperimentalClassTopicContent newExperimentalClassTopicContent);

    /**
     * 删除问题回答内容
     *
     * @param id 问题回答内容ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicContentById(Long id);

    /**
     * 批量删除问题回答内容
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicContentByIds(Long[] ids);
}
