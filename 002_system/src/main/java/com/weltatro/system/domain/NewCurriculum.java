/*
 * A curriculum entry that carries its menus, the NewCurriculumMenu rows pointing back by
 * curriculumId, in a list that is not a table column.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

import java.util.List;

/**
 * <p>新课标</p>
 */
@Data
public class NewCurriculum extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 新课标菜单列表（非表字段）
     */
    private List<NewCurriculumMenu> newCurriculumMenuList;
}
