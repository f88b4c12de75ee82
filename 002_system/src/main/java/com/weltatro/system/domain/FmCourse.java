/*
 * An audio course that also carries, outside its table, its FmCourseWare items and wareIndex.
 * wareIndex holds a ware id rather than a position in that list.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

import java.util.List;

/**
 * <p>数字课程（音频）</p>
 */
@Data
public class FmCourse extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 课程标题
     */
    private String title;

    /**
     * 播放量
     */
    private Integer playCount;

    /**
     * 课件列表（非表字段）
     */
    private List<FmCourseWare> courseWareList;

    /**
     * 当前播放的课件ID（非表字段）
     */
    private Long wareIndex;
}
