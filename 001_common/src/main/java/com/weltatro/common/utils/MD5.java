package com.weltatro.common.utils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * 文本（UTF-8）的 MD5，32 位小写十六进制
     *
     * @param text 文本
     */
    public static String MD5Encode(String text) {
        return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
