/*
 * Exposes GET /app/experimental/group/list, which looks up the groups for one experimental class
 * id and returns the service's AjaxResult without change.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.service.INewExperimentalClassGroupService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标实验班二级分类Controller
 */
@CommonApi
@Api(tags = {"新课标实验班二级分类管理"})
@RestController
@RequestMapping("/app/experimental/group")
public class NewExperimentalClassGroupController extends BaseController {

    @Autowired
    private INewExperimentalClassGroupService newExperimentalClassGroupService;

    @ApiOperation(value = "新课标实验班二级分类列表", notes = "新课标实验班二级分类列表")
    @GetMapping(value = "/list")
    public AjaxResult list(Long experimentalClassId) {
        // experimentalClassId is an optional query parameter; when it is absent the service is
        // called with null, and any filtering or error handling for that case is left to the
        // service.
        return newExperimentalClassGroupService.list(experimentalClassId);
    }
}
