/*
 * Topic template record with an id, a name and an integer type; AppBlockTopicVo and
 * NewExperimentalClassTopicVo each embed one beside their content lists.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>专题模板</p>
 */
@Data
public class AppBlockTopicTemplate extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 模板名称
     */
    private String name;

    /**
     * 模板类型
     */
    private Integer type;
}
