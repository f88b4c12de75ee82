/*
 * A second-level group under an experimental class, joined many-to-many to topics through
 * NewExperimentalClassGroupTopic. The topic list it carries holds view objects, not
 * NewExperimentalClassTopic entities.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;
import com.weltatro.system.domain.vo.NewExperimentalClassTopicVo;

import lombok.Data;

import java.util.List;

/**
 * <p>新课标实验班二级分类</p>
 */
@Data
public class NewExperimentalClassGroup extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 实验班ID
     */
    private Long experimentalClassId;

    /**
     * 状态（0=正常,1=停用）
     */
    private Integer status;

    /**
     * 主题列表（非表字段）
     */
    private List<NewExperimentalClassTopicVo> newExperimentalClassTopicList;
}
