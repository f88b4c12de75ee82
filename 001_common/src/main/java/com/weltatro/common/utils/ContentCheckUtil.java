/*
 * Sends text and a scene name to a configured text-moderation endpoint. It returns the text
 * unchanged only when the reply's suggestion is exactly "pass"; every other outcome returns an
 * empty string.
 */
package com.weltatro.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.config.SettingsHolder;
import com.weltatro.common.utils.http.HttpUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文本内容审核工具类
 */
public class ContentCheckUtil {

    private static final Logger log = LoggerFactory.getLogger(ContentCheckUtil.class);

    /**
     * 请求文本审核服务（配置 content.check.url）
     *
     * @param text  待审核文本
     * @param scene 场景，如 nickname_detection、chat_detection、comment_detection
     * @return 审核通过返回原文本；不通过或审核失败返回空串
     */
    public static String textCheck(String text, String scene) {
        JSONObject param = new JSONObject();
        param.put("text", text);
        param.put("scene", scene);
        try {
            // Both timeouts are 5 seconds. A timeout, an HTTP error status or a missing
            // content.check.url setting throws, and the catch below handles it.
            String response = HttpUtils.httpPost(SettingsHolder.get("content.check.url"), "application/json; charset=UTF-8",
                    param.toJSONString(), 5000, 5000, null);
            // Any other suggestion, a missing field or a non-JSON reply is treated as a rejection.
            if ("pass".equals(JSONObject.parseObject(response).getString("suggestion"))) {
                return text;
            }
            log.info("文本审核不通过 scene : {} , response : {}", scene, response);
        } catch (Exception e) {
            log.error("文本审核异常 scene : {}", scene, e);
        }
        return "";
    }
}
