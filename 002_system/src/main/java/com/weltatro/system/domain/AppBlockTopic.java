/*
 * A topic block under a parent block (barId), ordered by a numeric sort value and tied to a
 * template by blockTopicTemplateId; its items are AppBlockTopicContent rows that point back
 * through blockTopicId.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>专题块</p>
 */
@Data
public class AppBlockTopic extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 所属块ID
     */
    private Long barId;

    /**
     * 专题标题
     */
    private String title;

    /**
     * 排序
     */
    private Long sort;

    /**
     * 专题模板ID
     */
    private Long blockTopicTemplateId;

    /**
     * 状态（0=正常,1=停用）
     */
    private String status;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private String del;
}
