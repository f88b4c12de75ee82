/*
 * Returns a paged table of experimental class group topics. Filter fields bind from the query
 * string into a NewExperimentalClassGroupTopic, startPage runs, the service lists matching rows,
 * and getDataTable turns that list into the TableDataInfo sent back.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.system.domain.NewExperimentalClassGroupTopic;
import com.weltatro.system.service.INewExperimentalClassGroupTopicService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 实验班三级分类Controller
 *
 */
@RestController
@RequestMapping("/app/Experimental/topic")
public class NewExperimentalClassGroupTopicController extends BaseController
{
    @Autowired
    private INewExperimentalClassGroupTopicService newExperimentalClassGroupTopicService;
    /**
     * 查询实验班三级分类列表
     */
    @GetMapping("/list")
    public TableDataInfo list(NewExperimentalClassGroupTopic newExperimentalClassGroupTopic)
    {
        // startPage is inherited from BaseController and runs immediately before the one list
        // query that getDataTable then wraps; this handler carries no @PreAuthorize check.
        startPage();
        List<NewExperimentalClassGroupTopic> list = newExperimentalClassGroupTopicService.selectNewExperimentalClassGroupTopicList(newExperimentalClassGroupTopic);
        return getDataTable(list);
    }
}
