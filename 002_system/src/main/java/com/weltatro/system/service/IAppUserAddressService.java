package com.weltatro.system.service;

import com.weltatro.system.domain.AppUserAddress;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppUserAddressService {
	/**
	 * 查询【请填写功能名称】
	 * 
	 * @param id 【请填写功能名称】ID
	 * @return 【请填写功能名称】
	 */
	public AppUserAddress selectAppUserAddressById(Long id);

	/**
	 * 查询【请填写功能名称】列表
	 * 
	 * @param appUserAddress 【请填写功能名称】
	 * @return 【请填写功能名称】集合
	 */
	public List<AppUserAddress> selectAppUserAddressList(AppUserAddress appUserAddress);

	/**
	 * 新增【请填写功能名称】
	 * 
	 * @param appUserAddress 【请填写功能名称】
	 * @return 结果
	 */
	public int insertAppUserAddress(AppUserAddress appUserAddress);

	/**
	 * 修改【请填写功能名称】
	 * 
	 * @param appUserAddress 【请填写功能名称】
	 * @return 结果
	 */
	public int updateAppUserAddress(AppUserAddress appUserAddress);

	/**
	 * 批量删除【请填写功能名称】
	 * 
	 * @param uid 用户ID，只删除该用户的地址
	 * @param ids 需要删除的【请填写功能名称】ID
	 * @return 结果
	 */
	public int deleteAppUserAddressByIds(String uid, Long[] ids);

	/**
	 * 删除【请填写功能名称】信息
	 * 
	 * @param id 【请填写功能名称】ID
	 * @return 结果
	 */
	public int deleteAppUserAddressById(Long id);
}
