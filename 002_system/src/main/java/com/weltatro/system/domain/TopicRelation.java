/*
 * Binds a course to a topic. The @Excel names let courseId and topicId be exported to
 * spreadsheets, and TopicRelationServiceImpl stamps the inherited create and update times.
 */
package com.weltatro.system.domain;

import com.weltatro.common.annotation.Excel;
import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>课程绑定话题</p>
 */
@Data
public class TopicRelation extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 课程ID
     */
    @Excel(name = "课程ID")
    private Long courseId;

    /**
     * 话题ID
     */
    @Excel(name = "话题ID")
    private Long topicId;
}
