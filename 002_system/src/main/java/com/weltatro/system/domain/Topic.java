/*
 * Topic record holding only its ID beyond the timestamps and remark inherited from BaseEntity.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>话题</p>
 */
@Data
public class Topic extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;
}
