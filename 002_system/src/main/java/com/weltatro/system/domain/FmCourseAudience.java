/*
 * Links the user in uid to the audio course courseId as one of its audience.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>数字课程用户受众明细</p>
 */
@Data
public class FmCourseAudience extends BaseEntity {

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
     * 课程ID
     */
    private Long courseId;
}
