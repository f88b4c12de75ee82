/*
 * Builds a user's membership summary by calling AuthRepo once for each group ID in GIDS, in a
 * fixed order. Only groups whose returned expireTime is still in the future are kept. getAuthList
 * collects those per-group expiry dates, tracks the latest one as the overall expiry, and marks
 * the user as VIP when at least one group remains.
 */
package com.weltatro.system.service;

import com.weltatro.common.core.domain.iaas.ApiResult;
import com.weltatro.common.repo.AuthRepo;
import com.weltatro.system.domain.vo.AuthAggregateVo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户会员权限Service
 */
@Service
public class AuthService {

    /**
     * 订单授予的会员组（2024005 会员，赠送 2024002、2024003 组会员）
     */
    private static final String[] GIDS = {"2024002", "2024003", "2024005"};

    @Autowired
    private AuthRepo authRepo;

    /**
     * 查询用户各会员组的权限并汇总
     * 基础平台返回的 data 中 expireTime 为该组权限的到期时间（毫秒时间戳），未到期即为有效
     *
     * @param uid 用户ID
     * @return 会员权限汇总
     */
    public AuthAggregateVo getAuthList(String uid) {
        AuthAggregateVo authAggregateVo = new AuthAggregateVo();
        Map<String, Date> groupExpireTime = new HashMap<>();
        Date now = new Date();
        for (String gid : GIDS) {
            ApiResult apiResult = authRepo.findAuth(uid, gid);
            // A result not flagged as successful, including a null success flag, or one whose data
            // is not a map only skips that group. An exception thrown by findAuth is not caught
            // here.
            if (!Boolean.TRUE.equals(apiResult.getSuccess()) || !(apiResult.getData() instanceof Map)) {
                continue;
            }
            Object expire = ((Map<?, ?>) apiResult.getData()).get("expireTime");
            // expireTime must be numeric (milliseconds). A missing or string value leaves the
            // group out.
            if (expire instanceof Number) {
                Date expireTime = new Date(((Number) expire).longValue());
                // With now at 1,700,000,000,000 ms, an expireTime of 1,699,999,999,999 is dropped
                // and one of 1,700,000,000,001 is kept.
                if (expireTime.after(now)) {
                    groupExpireTime.put(gid, expireTime);
                    // Keeps the latest expiry across groups: if 2024002 expires on day 10 and
                    // 2024005 on day 30, the overall expireTime is day 30.
                    if (authAggregateVo.getExpireTime() == null || expireTime.after(authAggregateVo.getExpireTime())) {
                        authAggregateVo.setExpireTime(expireTime);
                    }
                }
            }
        }
        authAggregateVo.setGroupExpireTime(groupExpireTime);
        // VIP is derived from the map after the loop, so with no valid group expireTime stays null
        // and vip is false.
        authAggregateVo.setVip(!groupExpireTime.isEmpty());
        return authAggregateVo;
    }
}
