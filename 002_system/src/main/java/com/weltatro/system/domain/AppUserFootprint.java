/*
 * Records a user's visit to a ware. targetId is read as a video or an audio ware id depending on
 * targetType, the same 0/1 split that PublicUseLog uses.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户足迹</p>
 */
@Data
public class AppUserFootprint extends BaseEntity {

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
     * 课件ID
     */
    private Long targetId;

    /**
     * 类型（0=视频课件,1=音频课件）
     */
    private Integer targetType;

    /**
     * 足迹内容
     */
    private String content;
}
