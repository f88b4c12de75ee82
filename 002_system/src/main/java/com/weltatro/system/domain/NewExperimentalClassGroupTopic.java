/*
 * A join row that lets one group hold many topics and one topic appear in many groups; its two ids
 * point at the group row and the topic row.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标实验班二级分类与主题关联</p>
 */
@Data
public class NewExperimentalClassGroupTopic extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 二级分类ID
     */
    private Long experimentalClassGroupId;

    /**
     * 主题ID
     */
    private Long experimentalClassTopicId;
}
