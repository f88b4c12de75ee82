/*
 * Serves two GET endpoints under /app/week/study. The first hands the uid request header and an
 * optional bar id to the week-study service, which builds the whole banner-block response. The
 * second lists daily-message entries page by page.
 */
package com.weltatro.web.controller.app;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppBlockEveryday;
import com.weltatro.system.service.IAppBlockEverydayService;
import com.weltatro.system.service.IAppWeekStudyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 本周学案模块管理Controller
 */
@CommonApi
@Api(tags = "本周学案模块管理")
@RestController
@RequestMapping("/app/week/study")
public class AppWeekStudyController extends BaseController
{

    @Autowired
    private IAppWeekStudyService appWeekStudyService;

    @Autowired
    private IAppBlockEverydayService appBlockEverydayService;

    /**
     * 首页banner块
     */
    @ApiOperation(value = "首页banner块 ", notes = "首页banner块")
    @GetMapping
    public AjaxResult getInfo(@RequestHeader("uid") String uid,Long barId){
        // The service returns the finished AjaxResult, so this controller adds no checks or
        // wrapping of its own.
        return appWeekStudyService.selectBannerBlock(uid,barId);
    }

    /**
     * 每日心语
     */
    @ApiOperation(value = "每日心语 ", notes = "每日心语")
    @GetMapping("/everyday")
    public AjaxResult everyday(AppBlockEveryday appBlockEveryday){
        // Overwrites any del and status values bound from the query string, so callers can never
        // widen the filter beyond "0".
        appBlockEveryday.setDel("0");
        appBlockEveryday.setStatus("0");
        // Placed directly before the list query, whose rows getDataTable then wraps as the paged
        // result.
        startPage();
        List<AppBlockEveryday> list = appBlockEverydayService.selectAppBlockEverydayList1(appBlockEveryday);
        return AjaxResult.success(getDataTable(list));
    }



}
