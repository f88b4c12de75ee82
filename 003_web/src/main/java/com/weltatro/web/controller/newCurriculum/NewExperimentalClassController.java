/*
 * Serves GET /app/experimental/class/list, returning the experimental classes for the caller named
 * by the "uid" request header; the lookup is delegated to the injected service and its list is
 * wrapped in a success response.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewExperimentalClass;
import com.weltatro.system.service.INewExperimentalClassService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标实验班Controller
 */
@CommonApi
@Api(tags = {"新课标实验班管理"})
@RestController
@RequestMapping("/app/experimental/class")
public class NewExperimentalClassController extends BaseController {

    @Autowired
    private INewExperimentalClassService newExperimentalClassService;

    @ApiOperation(value = "新课标实验班列表", notes = "新课标实验班列表")
    @GetMapping(value = "/list")
    public AjaxResult list(@RequestHeader("uid") String uid) {
        // The "uid" header is required by default, so Spring rejects a request lacking it before
        // this method runs.
        List<NewExperimentalClass> list = newExperimentalClassService.list(uid);
        // Success is returned unconditionally, even when the list is empty.
        return AjaxResult.success(list);
    }
}
