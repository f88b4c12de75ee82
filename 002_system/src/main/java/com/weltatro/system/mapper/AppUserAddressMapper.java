/*
 * MyBatis mapper for user address records, with single-row and batch operations keyed by numeric
 * id and writes returning affected row counts.
 */
package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserAddress;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户地址Mapper
 */
public interface AppUserAddressMapper {

    AppUserAddress selectAppUserAddressById(Long id);

    List<AppUserAddress> selectAppUserAddressList(AppUserAddress appUserAddress);

    int insertAppUserAddress(AppUserAddress appUserAddress);

    int updateAppUserAddress(AppUserAddress appUserAddress);

    int deleteAppUserAddressById(Long id);

    int deleteAppUserAddressByIds(@Param("uid") String uid, @Param("ids") Long[] ids);

}
