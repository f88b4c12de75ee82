/*
 * Returns curriculum recommendations for the caller named by the uid request header, handing the
 * header value to the service and returning its AjaxResult as is.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.service.INewCurriculumRecommendService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标推荐Controller
 *
 */
@CommonApi
@Api(tags = {"新课标推荐管理"})
@RestController
@RequestMapping("/app/curriculum/recommend")
public class NewCurriculumRecommendController extends BaseController {

    @Autowired
    private INewCurriculumRecommendService newCurriculumRecommendService;

    @ApiOperation(value = "新课标推荐列表", notes = "新课标推荐列表")
    @GetMapping(value = "/list")
    public AjaxResult list(@RequestHeader("uid") String uid){
        return newCurriculumRecommendService.list(uid);
    }
}
