/*
 * Service-layer CRUD for class group records, with every operation delegating to the group mapper.
 * Insert and update stamp the create or update time on the caller's object before writing it, so
 * the passed object is changed in place. The list method builds a probe object from a class id and
 * status 0. It sends that probe through the same list query as the generic search and wraps the
 * rows in an AjaxResult success response.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewExperimentalClassGroup;
import com.weltatro.system.mapper.AppBlockTopicTemplateMapper;
import com.weltatro.system.mapper.NewExperimentalClassGroupMapper;
import com.weltatro.system.mapper.NewExperimentalClassGroupTopicMapper;
import com.weltatro.system.mapper.NewExperimentalClassTopicContentMapper;
import com.weltatro.system.mapper.NewExperimentalClassTopicMapper;
import com.weltatro.system.service.INewExperimentalClassGroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实验班成员班级分组Service业务层处理
 *
 */
@Service
public class NewExperimentalClassGroupServiceImpl implements INewExperimentalClassGroupService
{
    /**
     * Group mapper that every method in this class delegates to.
     */
    @Autowired
    private NewExperimentalClassGroupMapper newExperimentalClassGroupMapper;
    @Autowired
    private NewExperimentalClassGroupTopicMapper newExperimentalClassGroupTopicMapper;
    @Autowired
    private NewExperimentalClassTopicMapper newExperimentalClassTopicMapper;
    @Autowired
    private AppBlockTopicTemplateMapper appBlockTopicTemplateMapper;
    @Autowired
    private NewExperimentalClassTopicContentMapper newExperimentalClassTopicContentMapper;

    /**
     * 查询实验班成员班级分组
     *
     * @param id 实验班成员班级分组ID
     * @return 实验班成员班级分组
     */
    @Override
    public NewExperimentalClassGroup selectNewExperimentalClassGroupById(Long id)
    {
        // The mapper's result is returned as is, with no check or wrapping here.
        return newExperimentalClassGroupMapper.selectNewExperimentalClassGroupById(id);
    }
    /**
     * 查询实验班成员班级分组列表
     *
     * @param newExperimentalClassGroup 实验班成员班级分组
     * @return 实验班成员班级分组
     */
    @Override
    public List<NewExperimentalClassGroup> selectNewExperimentalClassGroupList(NewExperimentalClassGroup newExperimentalClassGroup)
    {
        return newExperimentalClassGroupMapper.selectNewExperimentalClassGroupList(newExperimentalClassGroup);
    }

    /**
     * 新增实验班成员班级分组
     *
     * @param newExperimentalClassGroup 实验班成员班级分组
     * @return 结果
     */
    @Override
    public int insertNewExperimentalClassGroup(NewExperimentalClassGroup newExperimentalClassGroup)
    {
        // The timestamp is written onto the caller's object before the insert, so the same object
        // carries the create time after the call returns.
        newExperimentalClassGroup.setCreateTime(DateUtils.getNowDate());
        return newExperimentalClassGroupMapper.insertNewExperimentalClassGroup(newExperimentalClassGroup);
    }

    /**
     * 修改实验班成员班级分组
     *
     * @param newExperimentalClassGroup 实验班成员班级分组
     * @return 结果
     */
    @Override
    public int updateNewExperimentalClassGroup(NewExperimentalClassGroup newExperimentalClassGroup)
    {
        // Only the update time is set; the mapper receives the create time exactly as the caller
        // supplied it on the object.
        newExperimentalClassGroup.setUpdateTime(DateUtils.getNowDate());
        return newExperimentalClassGroupMapper.updateNewExperimentalClassGroup(newExperimentalClassGroup);
    }

    /**
     * 批量删除实验班成员班级分组
     *
     * @param ids 需要删除的实验班成员班级分组ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassGroupByIds(Long[] ids)
    {
        return newExperimentalClassGroupMapper.deleteNewExperimentalClassGroupByIds(ids);
    }

    /**
     * 删除实验班成员班级分组信息
     *
     * @param id 实验班成员班级分组ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassGroupById(Long id)
    {
        return newExperimentalClassGroupMapper.deleteNewExperimentalClassGroupById(id);
    }

    /**
     * Criteria come from a fresh object, so only experimentalClassId and status are set on it; a
     * null class id is passed through unchanged as part of the criteria.
     */
    @Override
    public AjaxResult list(Long experimentalClassId)
    {
        NewExperimentalClassGroup newExperimentalClassGroup = new NewExperimentalClassGroup();
        newExperimentalClassGroup.setExperimentalClassId(experimentalClassId);
        // Status 0 is sent together with the class id, so this call differs from
        // selectNewExperimentalClassGroupList only in that status is fixed rather than taken from
        // the caller.
        newExperimentalClassGroup.setStatus(0);
        List<NewExperimentalClassGroup> newExperimentalClassGroups = newExperimentalClassGroupMapper.selectNewExperimentalClassGroupList(newExperimentalClassGroup);
        // The list, even when empty, is returned inside a success result; this method has no path
        // that returns an error result.
        return AjaxResult.success(newExperimentalClassGroups);
    }
}
