/*
 * An experimental class for one school stage. By the grade mapping, a grade of 8 in
 * NewExperimentalClassUserGrade corresponds to bigGrade 2.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标实验班</p>
 */
@Data
public class NewExperimentalClass extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 学段（按年级：0→0，1~6→1，7~9→2，10~12→3）
     */
    private Integer bigGrade;

    /**
     * 状态（0=正常,1=停用）
     */
    private Integer status;
}
