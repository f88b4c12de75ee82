/*
 * Holds the base platform's JSON reply, which RestTemplate maps onto these four fields. error
 * builds a failure with success false, no data, and the code and message taken from an ApiCode.
 */
package com.weltatro.common.core.domain.iaas;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 基础平台（iaas）的返回结果：{"success":true,"code":200,"message":"...","data":...}
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ApiResult {

    /**
     * 是否成功
     */
    private Boolean success;

    /**
     * 结果码
     */
    private Integer code;

    /**
     * 结果说明
     */
    private String message;

    /**
     * 数据（JSON 对象解析为 Map）
     */
    private Object data;

    /**
     * 失败结果
     *
     * @param apiCode 结果码
     */
    public static ApiResult error(ApiCode apiCode) {
        return new ApiResult(false, apiCode.getCode(), apiCode.getMessage(), null);
    }
}
