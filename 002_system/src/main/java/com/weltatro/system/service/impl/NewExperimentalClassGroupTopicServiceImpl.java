/*
 * Service layer for experimental-class group topics: every method forwards to
 * NewExperimentalClassGroupTopicMapper and returns the mapper's result unchanged. Insert and
 * update first write a timestamp from DateUtils.getNowDate() onto the object the caller passed, so
 * that object is changed before the mapper sees it. The injected mapper is the only state, and the
 * methods need no particular call order.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewExperimentalClassGroupTopic;
import com.weltatro.system.mapper.NewExperimentalClassGroupTopicMapper;
import com.weltatro.system.service.INewExperimentalClassGroupTopicService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实验班分组题目Service业务层处理
 *
 */
@Service
public class NewExperimentalClassGroupTopicServiceImpl implements INewExperimentalClassGroupTopicService
{
    /**
     * Spring fills this field by injection, and every method here uses it. An instance built with
     * new outside the Spring context leaves it null.
     */
    @Autowired
    private NewExperimentalClassGroupTopicMapper newExperimentalClassGroupTopicMapper;

    /**
     * 查询实验班分组题目
     *
     * @param id 实验班分组题目ID
     * @return 实验班分组题目
     */
    @Override
    public NewExperimentalClassGroupTopic selectNewExperimentalClassGroupTopicById(Long id)
    {
        // There is no null check, so an unknown id yields whatever the mapper returns for it.
        return newExperimentalClassGroupTopicMapper.selectNewExperimentalClassGroupTopicById(id);
    }

    /**
     * 查询实验班分组题目列表
     *
     * @param newExperimentalClassGroupTopic 实验班分组题目
     * @return 实验班分组题目
     */
    @Override
    public List<NewExperimentalClassGroupTopic> selectNewExperimentalClassGroupTopicList(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic)
    {
        // The same object serves as the query filter and goes to the mapper as is, so its
        // filled-in fields decide the matches.
        return newExperimentalClassGroupTopicMapper.selectNewExperimentalClassGroupTopicList(newExperimentalClassGroupTopic);
    }

    /**
     * 新增实验班分组题目
     *
     * @param newExperimentalClassGroupTopic 实验班分组题目
     * @return 结果
     */
    @Override
    public int insertNewExperimentalClassGroupTopic(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic)
    {
        // The create time must be set before the mapper call so the insert can carry it. Update
        // time is left as the caller supplied it.
        newExperimentalClassGroupTopic.setCreateTime(DateUtils.getNowDate());
        return newExperimentalClassGroupTopicMapper.insertNewExperimentalClassGroupTopic(newExperimentalClassGroupTopic);
    }

    /**
     * 修改实验班分组题目
     *
     * @param newExperimentalClassGroupTopic 实验班分组题目
     * @return 结果
     */
    @Override
    public int updateNewExperimentalClassGroupTopic(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic)
    {
        // Only the update time is refreshed, and any create time on the object passes through
        // untouched.
        newExperimentalClassGroupTopic.setUpdateTime(DateUtils.getNowDate());
        return newExperimentalClassGroupTopicMapper.updateNewExperimentalClassGroupTopic(newExperimentalClassGroupTopic);
    }

    /**
     * 批量删除实验班分组题目
     *
     * @param ids 需要删除的实验班分组题目ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassGroupTopicByIds(Long[] ids)
    {
        // The whole id array goes to the mapper in one call, so an empty or null array is handled
        // however the mapper's statement treats it.
        return newExperimentalClassGroupTopicMapper.deleteNewExperimentalClassGroupTopicByIds(ids);
    }

    /**
     * 删除实验班分组题目信息
     *
     * @param id 实验班分组题目ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassGroupTopicById(Long id)
    {
        // The single-id delete is a separate mapper statement from the array form above.
        return newExperimentalClassGroupTopicMapper.deleteNewExperimentalClassGroupTopicById(id);
    }
}
