/*
 * Declares operations on user follow records: insert, update, delete by id, by ids or by follower,
 * listing a user's followers or followed users as AjaxResult, and checking whether one user
 * follows another.
 */
package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUserFans;

public interface IAppUserFansService {

	public int insertAppUserFans(AppUserFans appUserFans);

	public int updateAppUserFans(AppUserFans appUserFans);

	public int deleteAppUserFansByIds(Long[] ids);

	public int deleteAppUserFansById(Long id);

	public AjaxResult myFansList(String uid);

	public AjaxResult myInterestList(String uid);

	int deleteByFansId(AppUserFans appUserFans);

	/**
	 * 是否关注
	 * 
	 * @param uid
	 * @param targetUid
	 */
	public Boolean isInterest(String uid, String targetUid);
}
