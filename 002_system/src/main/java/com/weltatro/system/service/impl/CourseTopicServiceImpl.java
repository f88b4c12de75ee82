/*
 * Builds the topic blocks for a bar. It lists the bar's topics, then for each topic loads its
 * template by id and its content list. The id, title, sort, template and contents are packed into
 * an AppBlockTopicVo. The result list keeps the order in which the topic mapper returns the
 * topics.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppBlockTopic;
import com.weltatro.system.domain.AppBlockTopicContent;
import com.weltatro.system.domain.AppBlockTopicTemplate;
import com.weltatro.system.domain.vo.AppBlockTopicVo;
import com.weltatro.system.mapper.AppBlockTopicContentMapper;
import com.weltatro.system.mapper.AppBlockTopicMapper;
import com.weltatro.system.mapper.AppBlockTopicTemplateMapper;
import com.weltatro.system.service.ICourseTopicService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课程专题Service业务层处理
 */
@Service
public class CourseTopicServiceImpl implements ICourseTopicService {

    @Autowired
    private AppBlockTopicMapper appBlockTopicMapper;

    @Autowired
    private AppBlockTopicTemplateMapper appBlockTopicTemplateMapper;

    @Autowired
    private AppBlockTopicContentMapper appBlockTopicContentMapper;

    /**
     * 查询专题块
     *
     * @param uid 用户ID
     * @param barId   块ID
     * @return 专题块
     */
    @Override
    public AjaxResult selectCourseTopicById(String uid, Long barId) {

        // The same status and del value "0" used here is applied again to each topic's content
        // query below. The template, by contrast, is fetched by id with no such filter.
        AppBlockTopic appBlockTopic = new AppBlockTopic();
        appBlockTopic.setBarId(barId);
        appBlockTopic.setStatus("0");
        appBlockTopic.setDel("0");
        List<AppBlockTopic> appBlockTopics = appBlockTopicMapper.selectAppBlockTopicList(appBlockTopic);

        List<AppBlockTopicVo> appBlockTopicVos = new ArrayList<>();

        for (AppBlockTopic r : appBlockTopics) {

            AppBlockTopicVo appBlockTopicVo = new AppBlockTopicVo();

            appBlockTopicVo.setId(r.getId());
            appBlockTopicVo.setTitle(r.getTitle());
            appBlockTopicVo.setSort(r.getSort());

            // Each topic costs two more mapper calls, so three topics mean seven queries in all.
            // If the template lookup returns null, the topic is still added, with a null template.
            AppBlockTopicTemplate appBlockTopicTemplate = appBlockTopicTemplateMapper.selectAppBlockTopicTemplateById(r.getBlockTopicTemplateId());

            AppBlockTopicContent appBlockTopicContent = new AppBlockTopicContent();
            appBlockTopicContent.setBlockTopicId(r.getId());
            appBlockTopicContent.setStatus("0");
            appBlockTopicContent.setDel("0");
            List<AppBlockTopicContent> appBlockTopicContents = appBlockTopicContentMapper.selectAppBlockTopicContentList(appBlockTopicContent);

            appBlockTopicVo.setBlockTopicTemplate(appBlockTopicTemplate);
            appBlockTopicVo.setAppBlockTopicContentList(appBlockTopicContents);

            appBlockTopicVos.add(appBlockTopicVo);
        }
        // With no topics, the response is an empty list inside a success result, not an error.
        return AjaxResult.success(appBlockTopicVos);
    }
}
