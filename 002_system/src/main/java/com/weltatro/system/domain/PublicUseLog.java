/*
 * A study record naming the user, the course and the ware (video or audio by type), with the ware
 * title copied in. count is used only in rank results built from these rows.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>公共使用记录（用户学习记录）</p>
 */
@Data
public class PublicUseLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 用户编号
     */
    private String uid;

    /**
     * 类型（0=视频课件,1=音频课件）
     */
    private Integer type;

    /**
     * 课程ID
     */
    private Long courseId;

    /**
     * 课件ID
     */
    private Long targetId;

    /**
     * 课件标题
     */
    private String targetTitle;

    /**
     * 排行统计次数（查询结果，非表字段）
     */
    private Integer count;
}
