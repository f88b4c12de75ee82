/*
 * Serves read-only channel lookups under /app/channel: a filtered, paged list and a single lookup
 * by code. Both delegate to IAppChannelService and wrap what it returns in AjaxResult.success.
 */
package com.weltatro.web.controller.app;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppChannel;
import com.weltatro.system.service.IAppChannelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 渠道管理Controller
 */
@CommonApi
@Api(tags = "渠道管理")
@RestController
@RequestMapping("/app/channel")
public class AppChannelController extends BaseController
{

    @Autowired
    private IAppChannelService appChannelService;

    /**
     * 查询渠道管理列表
     */
    @GetMapping("/list")
    public AjaxResult list(AppChannel appChannel)
    {
        // Keep the order startPage, then the single list query, then getDataTable, so the query
        // runs between the paging setup and the table wrapping.
        startPage();
        // Fields Spring binds from query parameters into appChannel act as the filter for this
        // query.
        List<AppChannel> list = appChannelService.selectAppChannelList(appChannel);
        return AjaxResult.success(getDataTable(list));
    }

    @ApiOperation(value = "通过code获取渠道信息", notes = "通过code获取渠道信息")
    @GetMapping(value = "/{code}")
    public AjaxResult getByCode(@PathVariable("code") String code){
        // code is taken from the last path segment, and whatever the service returns is wrapped in
        // success.
        return AjaxResult.success(appChannelService.selectAppChannelByCode(code));
    }

}
