package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewExperimentalClassTopic;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewExperimentalClassTopicService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewExperimentalClassTopic selectNewExperimentalClassTopicById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newExperimentalClassTopic 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewExperimentalClassTopic> selectNewExperimentalClassTopicList(NewExperimentalClassTopic newExperimentalClassTopic);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newExperimentalClassTopic 【请填写功能名称】
     * @return 结果
     */
    public int insertNewExperimentalClassTopic(NewExperimentalClassTopic newExperimentalClassTopic);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newExperimentalClassTopic 【请填写功能名称】
     * @return 结果
     */
    public int updateNewExperimentalClassTopic(NewExperimentalClassTopic newExperimentalClassTopic);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassTopicById(Long id);

    /**
     * 主题详情
     * @param experimentalClassGroupId
     * @return
     */
    public AjaxResult info(Long experimentalClassGroupId);
}
