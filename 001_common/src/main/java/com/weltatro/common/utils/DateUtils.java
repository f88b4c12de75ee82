/*
 * Date helpers that use the JVM default time zone. The two dateTime overloads use different
 * formats, compact yyyyMMdd and dashed yyyy-MM-dd, so their results never match each other.
 */
package com.weltatro.common.utils;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 时间工具类
 */
public class DateUtils {

    /**
     * 获取当前时间
     */
    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 当前日期，格式 yyyyMMdd
     */
    public static String dateTime() {
        return DateFormatUtils.format(new Date(), "yyyyMMdd");
    }

    /**
     * 日期，格式 yyyy-MM-dd（订单的 opTime 用它写入，也用它按日匹配）
     *
     * @param date 日期
     */
    public static String dateTime(Date date) {
        return DateFormatUtils.format(date, "yyyy-MM-dd");
    }
}
