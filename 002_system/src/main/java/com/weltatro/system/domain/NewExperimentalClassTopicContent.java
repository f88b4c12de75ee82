/*
 * Answer-content record for an experimental-class topic; only the topic ID and status carry @Excel
 * column titles, while id and del have none.
 */
package com.weltatro.system.domain;

import com.weltatro.common.annotation.Excel;
import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>新课标实验班主题内容（问题回答内容）</p>
 */
@Data
public class NewExperimentalClassTopicContent extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 主题ID
     */
    @Excel(name = "主题ID")
    private Long ecperimentalClassTopicId;

    /**
     * 状态（0=正常,1=停用）
     */
    @Excel(name = "状态")
    private Integer status;

    /**
     * 删除标志（0=正常,1=删除）
     */
    private Integer del;
}
