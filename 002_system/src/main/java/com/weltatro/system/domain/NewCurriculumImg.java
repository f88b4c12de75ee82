/*
 * A curriculum image row with only an id and an Integer status declared here, and no link to
 * NewCurriculum.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标图片</p>
 */
@Data
public class NewCurriculumImg extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 状态（0=正常,1=停用）
     */
    private Integer status;
}
