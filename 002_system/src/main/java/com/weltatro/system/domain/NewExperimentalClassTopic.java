/*
 * A topic ordered by sort and tied to a template id, like AppBlockTopic, but with no barId, status
 * or del. Groups reach it through the join table.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标实验班主题</p>
 */
@Data
public class NewExperimentalClassTopic extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 主题标题
     */
    private String title;

    /**
     * 排序
     */
    private Long sort;

    /**
     * 主题模板ID
     */
    private Long blockTopicTemplateId;
}
