/*
 * A user's Integer score for a course, joined by courseId and uid. The class sets no bounds on
 * score, and del marks soft deletion.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>课程评分</p>
 */
@Data
public class CourseScore extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 课程ID
     */
    private Long courseId;

    /**
     * 评分用户编号
     */
    private String uid;

    /**
     * 评分
     */
    private Integer score;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
