/*
 * Exposes create, read, update and delete endpoints under /cms/everyday for daily check-in
 * records. Each endpoint passes straight through to IAppBlockEverydayService, and helpers
 * inherited from BaseController wrap the result. The list endpoint binds its filter fields from
 * query parameters into an AppBlockEveryday, while add and edit read the record from the JSON
 * body.
 */
package com.weltatro.web.controller.cms;

import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.system.domain.AppBlockEveryday;
import com.weltatro.system.service.IAppBlockEverydayService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户每日打卡Controller
 */
@RestController
@RequestMapping("/cms/everyday")
public class CmsAppBlockEverydayController extends BaseController {
    @Autowired
    private IAppBlockEverydayService appBlockEverydayService;

    /**
     * 查询用户每日打卡列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppBlockEveryday appBlockEveryday) {
        // This is called first, ahead of the service query, so the paging it prepares is in place
        // when the list is fetched; the list is then wrapped into a table result.
        startPage();
        List<AppBlockEveryday> list = appBlockEverydayService.selectAppBlockEverydayList(appBlockEveryday);
        return getDataTable(list);
    }

    /**
     * 获取用户每日打卡详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // The service result for the id goes to success unchanged, with no existence check here.
        return success(appBlockEverydayService.selectAppBlockEverydayById(id));
    }

    /**
     * 新增用户每日打卡
     */
    @PostMapping
    public AjaxResult add(@RequestBody AppBlockEveryday appBlockEveryday) {
        return toAjax(appBlockEverydayService.insertAppBlockEveryday(appBlockEveryday));
    }

    /**
     * 修改用户每日打卡
     */
    @PutMapping
    public AjaxResult edit(@RequestBody AppBlockEveryday appBlockEveryday) {
        return toAjax(appBlockEverydayService.updateAppBlockEveryday(appBlockEveryday));
    }

    /**
     * 删除用户每日打卡
     */
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // The ids path segment binds to a Long array, so a request to /cms/everyday/3,7 deletes
        // records 3 and 7 in one call.
        return toAjax(appBlockEverydayService.deleteAppBlockEverydayByIds(ids));
    }
}
