/*
 * Serves GET /app/experimental/topic/info, returning the topic information the service assembles
 * for one experimental class group id; the controller adds nothing to the service's AjaxResult.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.service.INewExperimentalClassTopicService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标实验班主题Controller
 */
@CommonApi
@Api(tags = {"新课标实验班主题管理"})
@RestController
@RequestMapping("/app/experimental/topic")
public class NewExperimentalClassTopicController extends BaseController {

    @Autowired
    private INewExperimentalClassTopicService newExperimentalClassTopicService;

    @ApiOperation(value = "新课标实验班主题列表", notes = "新课标实验班主题列表")
    @GetMapping(value = "/info")
    public AjaxResult info(Long experimentalClassGroupId) {
        // A request without experimentalClassGroupId reaches the service with null, because the
        // Long parameter is optional.
        return newExperimentalClassTopicService.info(experimentalClassGroupId);
    }
}
