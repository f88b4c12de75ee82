/*
 * Exposes REST endpoints for the calling user's delivery addresses under /app/user/address and
 * hands each request to IAppUserAddressService. The user always comes from the uid request header.
 * List, add and edit write it into the address object, remove passes it alongside the ids, and
 * getInfo compares it with the stored owner. The list result is paged: startPage is called just
 * before the query, and getDataTable wraps what it returns.
 */
package com.weltatro.web.controller.user;

import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUserAddress;
import com.weltatro.system.service.IAppUserAddressService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CommonApi
@Api(tags = "收货地址管理")
@RestController
@RequestMapping("/app/user/address")
public class AppUserAddressController extends BaseController {
    @Autowired
    private IAppUserAddressService appUserAddressService;

    /**
     * 查询收货地址列表
     */
    @ApiOperation(value = "获取收货地址列表", notes = "获取收货地址列表")
    @GetMapping("/list")
    public AjaxResult list(@RequestHeader("uid") String uid, AppUserAddress appUserAddress) {
        // The header uid and a fixed status of 0 overwrite anything the client sent in those query
        // fields, so the filter always targets the caller and that status.
        appUserAddress.setUid(uid);
        appUserAddress.setStatus(0);
        startPage();
        List<AppUserAddress> list = appUserAddressService.selectAppUserAddressList(appUserAddress);
        return AjaxResult.success(getDataTable(list));
    }

    /**
     * 获取收货地址详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@RequestHeader("uid") String uid, @PathVariable("id") Long id) {
        // A missing address and an address owned by another uid both end as success with null
        // data, so the response does not show whether the id exists.
        AppUserAddress appUserAddress = appUserAddressService.selectAppUserAddressById(id);
        // 只返回当前用户自己的地址
        return success(appUserAddress != null && uid.equals(appUserAddress.getUid()) ? appUserAddress : null);
    }

    /**
     * 新增收货地址
     */
    @ApiOperation(value = "添加收货地址", notes = "添加收货地址")
    @PostMapping
    public AjaxResult add(@RequestHeader("uid") String uid, @RequestBody AppUserAddress appUserAddress) {
        // Any uid in the request body is replaced by the header value before the service sees the
        // object.
        appUserAddress.setUid(uid);
        return toAjax(appUserAddressService.insertAppUserAddress(appUserAddress));
    }

    /**
     * 修改收货地址
     */
    @ApiOperation(value = "修改收货地址", notes = "修改收货地址")
    @PutMapping
    public AjaxResult edit(@RequestHeader("uid") String uid, @RequestBody AppUserAddress appUserAddress) {
        // As in add, the header uid overwrites whatever uid the body carried.
        appUserAddress.setUid(uid);
        return toAjax(appUserAddressService.updateAppUserAddress(appUserAddress));
    }

    /**
     * 删除收货地址
     */
    @ApiOperation(value = "删除收货地址", notes = "删除收货地址")
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@RequestHeader("uid") String uid, @PathVariable Long[] ids) {
        // Spring binds a comma-separated path such as /3,7 into the Long array, and the header uid
        // goes to the service with it.
        return toAjax(appUserAddressService.deleteAppUserAddressByIds(uid, ids));
    }
}
