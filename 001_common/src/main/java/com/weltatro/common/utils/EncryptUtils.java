package com.weltatro.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */
public class EncryptUtils {

    /**
     * AES 解密（AES/ECB/PKCS5Padding，密文为 Base64，密钥取 UTF-8 字节，长度 16/24/32）
     *
     * @param text Base64 密文
     * @param key  密钥
     * @return 明文
     */
    public static String aesDecrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(text));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
