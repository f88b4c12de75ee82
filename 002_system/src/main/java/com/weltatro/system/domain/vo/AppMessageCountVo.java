package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 消息未读数统计
 */
@Data
public class AppMessageCountVo {
    /** 同学私信未读数 */
    private Integer classmateCount;

    /** 官方通知未读数 */
    private Integer officialCount;

    /** 未读粉丝数 */
    private Integer fansCount;

    /** 关注数 */
    private Integer interestCount;
}
