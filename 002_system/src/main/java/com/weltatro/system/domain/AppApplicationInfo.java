/*
 * Home-page application record holding a name, an icon and a package name; it also inherits
 * creation and update times and a remark from BaseEntity.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>首页应用信息</p>
 */
@Data
public class AppApplicationInfo extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 应用名称
     */
    private String name;

    /**
     * 应用图标
     */
    private String icon;

    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 状态（0=正常,1=停用）
     */
    private Integer status;
}
