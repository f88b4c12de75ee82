/*
 * Lists curriculum images at /app/curriculum/img/list. Request parameters bind into a
 * NewCurriculumImg that serves as the filter, the status is forced before the service query, and
 * getDataTable wraps the resulting list inside a success AjaxResult.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewCurriculumImg;
import com.weltatro.system.service.INewCurriculumImgService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标图片Controller
 *
 */
@CommonApi
@Api(tags = {"新课标图片管理"})
@RestController
@RequestMapping("/app/curriculum/img")
public class NewCurriculumImgController extends BaseController {

    @Autowired
    private INewCurriculumImgService newCurriculumImgService;

    @ApiOperation(value = "新课标图片列表", notes = "新课标图片列表")
    @GetMapping(value = "/list")
    public AjaxResult list(NewCurriculumImg newCurriculumImg) {
        // Status is overwritten after binding, so a request sending status=1 still queries with
        // status 0; callers cannot pick another status through this endpoint.
        newCurriculumImg.setStatus(0);
        List<NewCurriculumImg> list = newCurriculumImgService.selectNewCurriculumImgList(newCurriculumImg);
        return AjaxResult.success(getDataTable(list));
    }
}
