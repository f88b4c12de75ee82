/*
 * A delivery address owned by the user in uid, with the recipient's name and mobile number. It has
 * no del flag, only an Integer status.
 */
package com.weltatro.system.domain;

import com.weltatro.common.core.domain.BaseEntity;

import lombok.Data;

/**
 * <p>用户收货地址</p>
 */
@Data
public class AppUserAddress extends BaseEntity {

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
     * 收件人
     */
    private String name;

    /**
     * 收件人手机
     */
    private String mobile;

    /**
     * 详细地址
     */
    private String detailedAddress;

    /**
     * 状态（0=正常,1=停用）
     */
    private Integer status;
}
