package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 热播课件信息
 */
@Data
public class HotWareInfoVo {

    /**
     * 课程ID
     */
    private Long courseId;

    /**
     * 课件ID
     */
    private Long wareId;

    /**
     * 课件标题
     */
    private String title;

    /**
     * 播放次数
     */
    private Integer playCount;
}
