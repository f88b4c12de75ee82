package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 用户详细信息
 */
@Data
public class UserVo extends UserInfoVo {

    /**
     * 性别，0表示女，1表示男
     */
    private Integer gender;

    /**
     * 年级
     */
    private Integer grade;

    /**
     * 地区
     */
    private String area;
}
