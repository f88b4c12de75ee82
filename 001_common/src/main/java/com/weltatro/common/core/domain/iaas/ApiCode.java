/*
 * Result codes for failed calls to the base platform. ApiResult.error copies a constant's code and
 * message into a failure result.
 */
package com.weltatro.common.core.domain.iaas;

/**
 * 基础平台（iaas）调用的结果码
 */
public enum ApiCode {

    /**
     * 操作失败：请求异常或基础平台未给出结果
     */
    OPERATION_FAIL(500, "操作失败");

    private final int code;

    private final String message;

    ApiCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
