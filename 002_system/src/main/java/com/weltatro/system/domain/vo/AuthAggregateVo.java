package com.weltatro.system.domain.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 用户会员权限汇总（由基础平台各会员组的权限查询结果汇总而成）
 */
@Data
public class AuthAggregateVo implements Serializable {
    /** 是否会员（任一会员组在有效期内） */
    private Boolean vip;

    /** 会员到期时间（各会员组中最晚的到期时间） */
    private Date expireTime;

    /** 各会员组的到期时间（key 为会员组 gid，只含有效的会员组） */
    private Map<String, Date> groupExpireTime;
}
