/*
 * A user's comment on a course, linked by courseId and uid. Likes on it are separate
 * CourseMessageGood rows that point back through courseMessageId.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>课程详情留言</p>
 */
@Data
public class CourseMessage extends BaseEntity {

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
     * 留言用户编号
     */
    private String uid;

    /**
     * 留言内容
     */
    private String content;
}
