/*
 * Holds one user's study time for one week, in seconds. weekStart is date-only: @JsonFormat reads
 * and writes it as yyyy-MM-dd in JSON, and @DateTimeFormat parses the same pattern from request
 * parameters.
 */
package com.weltatro.system.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>用户周学习排行</p>
 */
@Data
public class AppWeekRank extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 本周学习时长（秒）
     */
    private Long studyDuration;

    /**
     * 周开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date weekStart;
}
