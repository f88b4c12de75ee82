/*
 * Service-layer CRUD for class topics, plus an info method that assembles a group together with
 * its topics. info loads the group, reads the group's topic links, fetches all linked topics in
 * one batch and indexes them by id. For each link it then builds a view object holding the topic's
 * id, sort and title, its block topic template and its content rows, each fetched with its own
 * query. The assembled list is attached to the group object, which is returned in a success
 * result.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppBlockTopicTemplate;
import com.weltatro.system.domain.NewExperimentalClassGroup;
import com.weltatro.system.domain.NewExperimentalClassGroupTopic;
import com.weltatro.system.domain.NewExperimentalClassTopic;
import com.weltatro.system.domain.NewExperimentalClassTopicContent;
import com.weltatro.system.domain.vo.NewExperimentalClassTopicVo;
import com.weltatro.system.mapper.AppBlockTopicTemplateMapper;
import com.weltatro.system.mapper.NewExperimentalClassGroupMapper;
import com.weltatro.system.mapper.NewExperimentalClassGroupTopicMapper;
import com.weltatro.system.mapper.NewExperimentalClassTopicContentMapper;
import com.weltatro.system.mapper.NewExperimentalClassTopicMapper;
import com.weltatro.system.service.INewExperimentalClassTopicService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewExperimentalClassTopicServiceImpl implements INewExperimentalClassTopicService
{
    @Autowired
    private NewExperimentalClassTopicMapper newExperimentalClassTopicMapper;

    /**
     * Used only by info, together with the link, template and content mappers below, to load the
     * group and everything attached to it.
     */
    @Autowired
    private NewExperimentalClassGroupMapper newExperimentalClassGroupMapper;
    @Autowired
    private NewExperimentalClassGroupTopicMapper newExperimentalClassGroupTopicMapper;
    @Autowired
    private AppBlockTopicTemplateMapper appBlockTopicTemplateMapper;
    @Autowired
    private NewExperimentalClassTopicContentMapper newExperimentalClassTopicContentMapper;

    /**
     * 查询实验班题目
     *
     * @param id 实验班题目ID
     * @return 实验班题目
     */
    @Override
    public NewExperimentalClassTopic selectNewExperimentalClassTopicById(Long id)
    {
        return newExperimentalClassTopicMapper.selectNewExperimentalClassTopicById(id);
    }

    /**
     * 查询实验班题目列表
     *
     * @param newExperimentalClassTopic 实验班题目
     * @return 实验班题目
     */
    @Override
    public List<NewExperimentalClassTopic> selectNewExperimentalClassTopicList(NewExperimentalClassTopic newExperimentalClassTopic)
    {
        return newExperimentalClassTopicMapper.selectNewExperimentalClassTopicList(newExperimentalClassTopic);
    }

    /**
     * 新增实验班题目
     *
     * @param newExperimentalClassTopic 实验班题目
     * @return 结果
     */
    @Override
    public int insertNewExperimentalClassTopic(NewExperimentalClassTopic newExperimentalClassTopic)
    {
        // The create time is written onto the caller's object before the insert.
        newExperimentalClassTopic.setCreateTime(DateUtils.getNowDate());
        return newExperimentalClassTopicMapper.insertNewExperimentalClassTopic(newExperimentalClassTopic);
    }

    /**
     * 修改实验班题目
     *
     * @param newExperimentalClassTopic 实验班题目
     * @return 结果
     */
    @Override
    public int updateNewExperimentalClassTopic(NewExperimentalClassTopic newExperimentalClassTopic)
    {
        // Only the update time is stamped; other fields go to the mapper exactly as passed.
        newExperimentalClassTopic.setUpdateTime(DateUtils.getNowDate());
        return newExperimentalClassTopicMapper.updateNewExperimentalClassTopic(newExperimentalClassTopic);
    }

    /**
     * 批量删除实验班题目
     *
     * @param ids 需要删除的实验班题目ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassTopicByIds(Long[] ids)
    {
        return newExperimentalClassTopicMapper.deleteNewExperimentalClassTopicByIds(ids);
    }

    /**
     * 删除实验班题目信息
     *
     * @param id 实验班题目ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassTopicById(Long id)
    {
        return newExperimentalClassTopicMapper.deleteNewExperimentalClassTopicById(id);
    }

    /**
     * Returns an error result when the id matches no group; otherwise it returns a success result
     * carrying the group, whether or not any topics were found.
     */
    @Override
    public AjaxResult info(Long experimentalClassGroupId)
    {
        NewExperimentalClassGroup newExperimentalClassGroup = newExperimentalClassGroupMapper.selectNewExperimentalClassGroupById(experimentalClassGroupId);
        if (newExperimentalClassGroup == null)
        {
            return AjaxResult.error("分组不存在");
        }
        List<NewExperimentalClassTopicVo> newExperimentalClassTopicVos = new ArrayList<>();
        // Links are looked up by the loaded group's id, and the order they come back in decides
        // the order of the topic list built below.
        List<NewExperimentalClassGroupTopic> list = newExperimentalClassGroupTopicMapper.list(newExperimentalClassGroup.getId());
        // With no links, the batch topic query is skipped and the group is returned without its
        // topic list being set.
        if (CollectionUtils.isNotEmpty(list))
        {
            // Ids are collected in link order; a topic linked twice appears twice in this list.
            List<Long> experimentalClassTopicIdList = list.stream().map(NewExperimentalClassGroupTopic::getExperimentalClassTopicId).collect(Collectors.toList());
            List<NewExperimentalClassTopic> newExperimentalClassTopics = newExperimentalClassTopicMapper.selectByIds(experimentalClassTopicIdList);
            // Collectors.toMap throws IllegalStateException on a repeated key, so this step relies
            // on the batch query returning each topic id at most once. One topic may still appear
            // under several links, because the lookups below go by link.
            Map<Long, NewExperimentalClassTopic> newExperimentalClassTopicMap = newExperimentalClassTopics.stream().collect(Collectors.toMap(NewExperimentalClassTopic::getId, obj -> obj));
            for (NewExperimentalClassGroupTopic newExperimentalClassGroupTopic : list)
            {
                // A link whose topic is absent from the batch result is skipped. For links to
                // topics 5, 7 and 9 where the batch returns only 5 and 9, two view objects are
                // built, in the order 5 then 9.
                NewExperimentalClassTopic newExperimentalClassTopic = newExperimentalClassTopicMap.get(newExperimentalClassGroupTopic.getExperimentalClassTopicId());
                if (newExperimentalClassTopic != null)
                {
                    NewExperimentalClassTopicVo newExperimentalClassTopicVo = new NewExperimentalClassTopicVo();
                    newExperimentalClassTopicVo.setId(newExperimentalClassTopic.getId());
                    newExperimentalClassTopicVo.setSort(newExperimentalClassTopic.getSort());
                    newExperimentalClassTopicVo.setTitle(newExperimentalClassTopic.getTitle());
                    // One template query is made per topic, and whatever the mapper returns is set
                    // on the view object without a check.
                    AppBlockTopicTemplate appBlockTopicTemplate = appBlockTopicTemplateMapper.selectAppBlockTopicTemplateById(newExperimentalClassTopic.getBlockTopicTemplateId());
                    newExperimentalClassTopicVo.setBlockTopicTemplate(appBlockTopicTemplate);
                    // A fresh probe object carries the content criteria, which are the linked
                    // topic id, status 0 and del 0.
                    NewExperimentalClassTopicContent newExperimentalClassTopicContent = new NewExperimentalClassTopicContent();
                    // The id comes from the link, and it equals the found topic's id because the
                    // map lookup used that key.
                    newExperimentalClassTopicContent.setEcperimentalClassTopicId(newExperimentalClassGroupTopic.getExperimentalClassTopicId());
                    newExperimentalClassTopicContent.setStatus(0);
                    newExperimentalClassTopicContent.setDel(0);
                    List<NewExperimentalClassTopicContent> newExperimentalClassTopicContents = newExperimentalClassTopicContentMapper.selectNewExperimentalClassTopicContentList(newExperimentalClassTopicContent);
                    newExperimentalClassTopicVo.setNewExperimentalClassTopicContentList(newExperimentalClassTopicContents);
                    newExperimentalClassTopicVos.add(newExperimentalClassTopicVo);
                }
            }
            // Set only inside the non-empty branch; if every link was skipped, the group still
            // receives an empty list here.
            newExperimentalClassGroup.setNewExperimentalClassTopicList(newExperimentalClassTopicVos);
        }
        return AjaxResult.success(newExperimentalClassGroup);
    }
}
