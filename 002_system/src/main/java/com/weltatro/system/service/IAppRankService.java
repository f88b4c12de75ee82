package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.vo.UserLogVo;

/**
 * 排行榜Service接口
 */
public interface IAppRankService 
{
    /**
     * 查询本周排行榜 TOP100（id 1 热播榜，2 优秀榜）
     * 
     * @param uid 用户ID
     * @param userLogVo 排行榜查询条件
     * @return 排行榜
     */
    public AjaxResult selectRankTop100(String uid, UserLogVo userLogVo);

    /**
     * 查询本周热播榜与优秀榜 TOP5
     * 
     * @param uid 用户ID
     * @param userLogVo 排行榜查询条件
     * @return 排行榜
     */
    public AjaxResult selectRankTop5(String uid, UserLogVo userLogVo);
}
