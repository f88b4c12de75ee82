/*
 * Serves one GET endpoint at /app/curriculum/list. It passes an optional id straight to the
 * curriculum service and returns whatever AjaxResult the service builds, adding no checks or
 * wrapping of its own.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.service.INewCurriculumService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标Controller
 */
@CommonApi
@Api(tags = {"新课标管理"})
@RestController
@RequestMapping("/app/curriculum")
public class NewCurriculumController extends BaseController {

    @Autowired
    private INewCurriculumService newCurriculumService;

    @ApiOperation(value = "新课标列表", notes = "新课标列表")
    @GetMapping(value = "/list")
    public AjaxResult list(Long newCurriculumId){
        // A request without newCurriculumId binds the Long as null, and that null goes to the
        // service unchanged.
        return newCurriculumService.selectNewCurriculumById(newCurriculumId);
    }
}
