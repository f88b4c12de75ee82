package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 排行榜查询条件
 */
@Data
public class UserLogVo {

    /**
     * 榜单类型（1=热播榜,2=优秀榜）
     */
    private Long id;

    /**
     * 课件类型（0=视频,1=音频）
     */
    private Integer type;

    /**
     * 统计开始日期（本周一，yyyy-MM-dd）
     */
    private String time;

    /**
     * 取前几名
     */
    private Integer count;
}
