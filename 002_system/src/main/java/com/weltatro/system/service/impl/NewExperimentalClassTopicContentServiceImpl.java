/*
 * Service layer for experimental-class topic content records, which the Javadoc calls knowledge
 * points. Each method is a thin pass-through to NewExperimentalClassTopicContentMapper, and reads
 * return mapper results without filtering or null handling. The two write paths differ in which
 * timestamp they stamp: insert sets the create time and update sets the update time, both on the
 * caller's own object, before delegating.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewExperimentalClassTopicContent;
import com.weltatro.system.mapper.NewExperimentalClassTopicContentMapper;
import com.weltatro.system.service.INewExperimentalClassTopicContentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实验班课程内容（知识点）Service业务层处理
 *
 */
@Service
public class NewExperimentalClassTopicContentServiceImpl implements INewExperimentalClassTopicContentService
{
    /**
     * The Spring-injected mapper is the only collaborator and the only shared state, and it has no
     * per-call state of its own.
     */
    @Autowired
    private NewExperimentalClassTopicContentMapper newExperimentalClassTopicContentMapper;

    /**
     * 查询实验班课程内容（知识点）
     *
     * @param id 实验班课程内容（知识点）ID
     * @return 实验班课程内容（知识点）
     */
    @Override
    public NewExperimentalClassTopicContent selectNewExperimentalClassTopicContentById(Long id)
    {
        // The lookup result is returned directly, so callers must handle any missing row
        // themselves.
        return newExperimentalClassTopicContentMapper.selectNewExperimentalClassTopicContentById(id);
    }

    /**
     * 查询实验班课程内容（知识点）列表
     *
     * @param newExperimentalClassTopicContent 实验班课程内容（知识点）
     * @return 实验班课程内容（知识点）
     */
    @Override
    public List<NewExperimentalClassTopicContent> selectNewExperimentalClassTopicContentList(NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        // Non-empty fields of the argument act as conditions for the mapper's list query, and the
        // returned list is passed straight back.
        return newExperimentalClassTopicContentMapper.selectNewExperimentalClassTopicContentList(newExperimentalClassTopicContent);
    }

    /**
     * 新增实验班课程内容（知识点）
     *
     * @param newExperimentalClassTopicContent 实验班课程内容（知识点）
     * @return 结果
     */
    @Override
    public int insertNewExperimentalClassTopicContent(NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        // Setting the create time here means callers need not supply it. Because the caller's
        // object is modified, the caller can read the stamped value back after the call.
        newExperimentalClassTopicContent.setCreateTime(DateUtils.getNowDate());
        return newExperimentalClassTopicContentMapper.insertNewExperimentalClassTopicContent(newExperimentalClassTopicContent);
    }

    /**
     * 修改实验班课程内容（知识点）
     *
     * @param newExperimentalClassTopicContent 实验班课程内容（知识点）
     * @return 结果
     */
    @Override
    public int updateNewExperimentalClassTopicContent(NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        // The update path stamps only the update time, so a create time present on the object is
        // passed to the mapper unchanged.
        newExperimentalClassTopicContent.setUpdateTime(DateUtils.getNowDate());
        return newExperimentalClassTopicContentMapper.updateNewExperimentalClassTopicContent(newExperimentalClassTopicContent);
    }

    /**
     * 批量删除实验班课程内容（知识点）
     *
     * @param ids 需要删除的实验班课程内容（知识点）ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassTopicContentByIds(Long[] ids)
    {
        // The ids are deleted in one mapper call instead of looping over the single-id method.
        return newExperimentalClassTopicContentMapper.deleteNewExperimentalClassTopicContentByIds(ids);
    }

    /**
     * 删除实验班课程内容（知识点）信息
     *
     * @param id 实验班课程内容（知识点）ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassTopicContentById(Long id)
    {
        // The mapper's result is returned to the caller unchanged.
        return newExperimentalClassTopicContentMapper.deleteNewExperimentalClassTopicContentById(id);
    }
}
