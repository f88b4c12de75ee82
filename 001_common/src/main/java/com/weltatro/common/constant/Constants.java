package com.weltatro.common.constant;

/**
 * 与基础平台（iaas）交互的通用常量
 */
public class Constants {

    /**
     * 本业务在基础平台的业务编码
     */
    public static final String BIZ_CODE = "klxt";

    /**
     * 基础平台订单与权限的类型：会员
     */
    public static final String ORDER_TYPE = "1";
}
