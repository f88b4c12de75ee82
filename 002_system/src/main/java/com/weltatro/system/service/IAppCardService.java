/*
 * Declares two operations returning AjaxResult: exchange by user, channel code and card number,
 * and batch save.
 */
package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.vo.AppCardVo;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppCardService
{

    public AjaxResult exchange(String uid, String channelCode, String cardNo);

    public AjaxResult batchSave(AppCardVo appCardVo);
}
