package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;

/**
 * 【请填写功能名称】Service接口
 *
 */
public interface IAppWeekStudyService {
	/**
	 * 新课程推荐
	 * 
	 * @param pk
	 * @param id
	 * @return
	 */
	public AjaxResult selectBannerBlock(String pk, Long id);

}
