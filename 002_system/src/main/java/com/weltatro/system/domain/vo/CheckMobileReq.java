package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 绑定手机号请求
 */
@Data
public class CheckMobileReq {
    /** 手机号 */
    private String mobile;

    /** 短信验证码 */
    private String code;
}
