package com.weltatro.system.domain.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 当贝支付回调应答
 */
@Data
@AllArgsConstructor
public class DangbeiResp {
    /** 状态（1=成功,2=失败） */
    private String status;

    /** 说明 */
    private String msg;
}
