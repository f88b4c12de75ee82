/*
 * A menu under one NewCurriculum, found through curriculumId and listed on that parent in
 * newCurriculumMenuList.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标菜单</p>
 */
@Data
public class NewCurriculumMenu extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 新课标ID
     */
    private Long curriculumId;

    /**
     * 状态（0=正常,1=停用）
     */
    private Integer status;
}
