/*
 * Stores a user's grade as an Integer. The bigGrade mapping on NewExperimentalClass turns grades 1
 * to 6 into stage 1.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标实验班用户年级</p>
 */
@Data
public class NewExperimentalClassUserGrade extends BaseEntity {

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
     * 年级
     */
    private Integer grade;
}
