package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 风行支付回调请求
 */
@Data
public class FunshionReq {
    /** 应用包名（用于获取解密密钥） */
    private String appPkgName;

    /** 加密的订单数据 */
    private String sign;
}
