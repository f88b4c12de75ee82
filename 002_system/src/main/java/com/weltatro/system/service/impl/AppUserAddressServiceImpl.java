/*
 * Handles shipping-address reads, writes and deletes for app users by passing each call to
 * AppUserAddressMapper. Insert works as an upsert keyed on the user id: when any address already
 * exists for that uid, the incoming object is written as an update instead of a new row. Only the
 * insert path sets createTime, and only the update method sets updateTime.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppUserAddress;
import com.weltatro.system.mapper.AppUserAddressMapper;
import com.weltatro.system.service.IAppUserAddressService;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户收货地址Service业务层处理
 *
 */
@Service
public class AppUserAddressServiceImpl implements IAppUserAddressService
{
    @Autowired
    private AppUserAddressMapper appUserAddressMapper;

    /**
     * 查询用户收货地址
     *
     * @param id 用户收货地址ID
     * @return 用户收货地址
     */
    @Override
    public AppUserAddress selectAppUserAddressById(Long id)
    {
        return appUserAddressMapper.selectAppUserAddressById(id);
    }

    /**
     * 查询用户收货地址列表
     *
     * @param appUserAddress 用户收货地址
     * @return 用户收货地址
     */
    @Override
    public List<AppUserAddress> selectAppUserAddressList(AppUserAddress appUserAddress)
    {
        return appUserAddressMapper.selectAppUserAddressList(appUserAddress);
    }

    /**
     * 新增用户收货地址
     *
     * @param appUserAddress 用户收货地址
     * @return 结果
     */
    @Override
    public int insertAppUserAddress(AppUserAddress appUserAddress)
    {
        // The probe carries only the caller's uid and none of its other fields, so the lookup asks
        // whether this user has any address at all, not whether this exact address exists.
        AppUserAddress appUserAddress1 = new AppUserAddress();
        appUserAddress1.setUid(appUserAddress.getUid());
        List<AppUserAddress> appUserAddresses = appUserAddressMapper.selectAppUserAddressList(appUserAddress1);
        // When the user already has one or more addresses, the passed object goes straight to the
        // mapper update. On this path createTime is not set, and updateTime is not stamped either,
        // because updateAppUserAddress below is bypassed.
        if (CollectionUtils.isNotEmpty(appUserAddresses)){
            return appUserAddressMapper.updateAppUserAddress(appUserAddress);
        }
        // Reached only when the user has no address yet, so createTime is set just for rows that
        // are really new.
        appUserAddress.setCreateTime(DateUtils.getNowDate());
        return appUserAddressMapper.insertAppUserAddress(appUserAddress);
    }

    /**
     * 修改用户收货地址
     *
     * @param appUserAddress 用户收货地址
     * @return 结果
     */
    @Override
    public int updateAppUserAddress(AppUserAddress appUserAddress)
    {
        // The modification time is stamped here, so callers that want updateTime filled should use
        // this method rather than the mapper directly.
        appUserAddress.setUpdateTime(DateUtils.getNowDate());
        return appUserAddressMapper.updateAppUserAddress(appUserAddress);
    }

    /**
     * 批量删除用户收货地址
     *
     * @param uid 用户ID，只删除该用户的地址
     * @param ids 需要删除的用户收货地址ID
     * @return 结果
     */
    @Override
    public int deleteAppUserAddressByIds(String uid, Long[] ids)
    {
        return appUserAddressMapper.deleteAppUserAddressByIds(uid, ids);
    }

    /**
     * 删除用户收货地址信息
     *
     * @param id 用户收货地址ID
     * @return 结果
     */
    @Override
    public int deleteAppUserAddressById(Long id)
    {
        return appUserAddressMapper.deleteAppUserAddressById(id);
    }
}
