package com.weltatro.common.core.domain;

import java.util.HashMap;

/**
 * 接口返回结果：code 状态码、msg 消息、data 数据
 */
public class AjaxResult extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * 成功
     */
    private static final int SUCCESS = 200;

    /**
     * 错误
     */
    private static final int ERROR = 500;

    /**
     * 警告
     */
    private static final int WARN = 601;

    public AjaxResult(int code, String msg, Object data) {
        put("code", code);
        put("msg", msg);
        if (data != null) {
            put("data", data);
        }
    }

    /**
     * 返回成功消息
     */
    public static AjaxResult success() {
        return success(null);
    }

    /**
     * 返回成功数据
     *
     * @param data 数据对象
     */
    public static AjaxResult success(Object data) {
        return new AjaxResult(SUCCESS, "操作成功", data);
    }

    /**
     * 返回警告消息
     *
     * @param msg 返回内容
     */
    public static AjaxResult warn(String msg) {
        return new AjaxResult(WARN, msg, null);
    }

    /**
     * 返回错误消息
     */
    public static AjaxResult error() {
        return error("操作失败");
    }

    /**
     * 返回错误消息
     *
     * @param msg 返回内容
     */
    public static AjaxResult error(String msg) {
        return error(ERROR, msg);
    }

    /**
     * 返回错误消息
     *
     * @param code 状态码
     * @param msg  返回内容
     */
    public static AjaxResult error(int code, String msg) {
        return new AjaxResult(code, msg, null);
    }

    /**
     * 返回错误消息，状态码以字符串给出（如 "701"），输出仍为数字
     *
     * @param code 状态码
     * @param msg  返回内容
     */
    public static AjaxResult error(String code, String msg) {
        return error(Integer.parseInt(code), msg);
    }
}
