/*
 * One item of a topic block, linked to that block by blockTopicId. The Integer targetType decides
 * what targetId and the optional second-level targetAfterId refer to, for example a course and one
 * of its wares. The two name fields only carry labels for display.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>专题内容块</p>
 */
@Data
public class AppBlockTopicContent extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 所属专题ID
     */
    private Long blockTopicId;

    /**
     * 主题类型（0与课程相关 1获课程下课件 2课程下第三方教程 3与音频相关 4喜马拉雅音频相关）
     */
    private Integer targetType;

    /**
     * 目标ID（课程或音频课程）
     */
    private Long targetId;

    /**
     * 下级目标ID（课件或音频课件）
     */
    private Long targetAfterId;

    /**
     * 目标名称（查询时填充，不入库）
     */
    private String targetName;

    /**
     * 下级目标名称（查询时填充，不入库）
     */
    private String targetAfterName;

    /**
     * 状态（0=正常,1=停用）
     */
    private String status;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
