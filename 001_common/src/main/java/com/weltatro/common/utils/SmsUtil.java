/*
 * Generates a six-digit code and posts it with the mobile number to a configured SMS gateway. It
 * returns the code only when the gateway reports OK; every other outcome returns an empty string.
 */
package com.weltatro.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.config.SettingsHolder;
import com.weltatro.common.utils.http.HttpUtils;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信工具类
 */
public class SmsUtil {

    private static final Logger log = LoggerFactory.getLogger(SmsUtil.class);

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成 6 位验证码，交给短信网关（配置 sms.send.url）发送
     *
     * @param mobile 手机号
     * @return 验证码；发送失败返回空串
     */
    public static String sendSms(String mobile) {
        // nextInt(1000000) gives 0 to 999999, and %06d pads with leading zeros, so 4217 becomes
        // "004217" and the code is always six digits.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("code", code);
        try {
            String response = HttpUtils.httpPost(SettingsHolder.get("sms.send.url"), "application/json; charset=UTF-8",
                    param.toJSONString(), 5000, 5000, null);
            // Any other code value, a non-JSON reply or an exception leads to the empty string,
            // which marks a send failure.
            if ("OK".equals(JSONObject.parseObject(response).getString("code"))) {
                return code;
            }
            log.info("短信发送失败 mobile : {} , response : {}", mobile, response);
        } catch (Exception e) {
            log.error("短信发送异常 mobile : {}", mobile, e);
        }
        return "";
    }
}
