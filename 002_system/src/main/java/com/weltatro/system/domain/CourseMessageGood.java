/*
 * Records that the user in uid liked the CourseMessage whose id is courseMessageId, with one row
 * per like.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>课程留言点赞</p>
 */
@Data
public class CourseMessageGood extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 留言ID
     */
    private Long courseMessageId;

    /**
     * 点赞用户编号
     */
    private String uid;
}
