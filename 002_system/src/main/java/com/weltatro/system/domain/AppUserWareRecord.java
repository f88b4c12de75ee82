/*
 * Stores how far a user has played one ware of a course. type chooses on-demand or live/audio, and
 * currentDuration is the saved position; its unit is not fixed here.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户课件播放记录</p>
 */
@Data
public class AppUserWareRecord extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 类型（0=点播,1=直播/音频）
     */
    private Integer type;

    /**
     * 课程ID
     */
    private Long courseId;

    /**
     * 课件ID
     */
    private Long wareId;

    /**
     * 当前播放进度
     */
    private Long currentDuration;
}
