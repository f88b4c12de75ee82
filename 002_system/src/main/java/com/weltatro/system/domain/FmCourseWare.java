/*
 * One audio ware belonging to an FmCourse through courseId. It has its own playCount, separate
 * from the course's count, plus string status and del flags.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>数字课程课件（音频）</p>
 */
@Data
public class FmCourseWare extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 所属课程ID
     */
    private Long courseId;

    /**
     * 课件标题
     */
    private String title;

    /**
     * 播放量
     */
    private Integer playCount;

    /**
     * 状态（0=正常,1=停用）
     */
    private String status;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
