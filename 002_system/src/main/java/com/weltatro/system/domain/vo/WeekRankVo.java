package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 周排行查询条件
 */
@Data
public class WeekRankVo {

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
