package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 登录注册请求
 */
@Data
public class LoginVo {

    /**
     * 微信登录code
     */
    private String code;

    /**
     * 微信openId
     */
    private String openId;

    /**
     * 微信unionId
     */
    private String unionId;

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 渠道编码
     */
    private String channelCode;

    /**
     * 设备码
     */
    private String deviceCode;

    /**
     * 年级
     */
    private Integer grade;

    /**
     * 平台
     */
    private Integer platform;
}
