package com.weltatro.common.utils;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 生成两个用户的聊天key，与参数顺序无关：(a, b) 与 (b, a) 得到同一个key
     *
     * @param uid1 用户1
     * @param uid2 用户2
     */
    public static String generateChatKey(String uid1, String uid2) {
        String a = String.valueOf(uid1);
        String b = String.valueOf(uid2);
        return a.compareTo(b) <= 0 ? a + "_" + b : b + "_" + a;
    }
}
