/*
 * Handles WeChat Pay API v3 for JSAPI payments started from a mini program. getStringStringMap
 * posts an order signed with the merchant private key, reads prepay_id from the reply, then builds
 * and signs the parameters the client needs to start payment. getCallBackResult checks a payment
 * notification's signature with the platform public key, then decrypts its resource with the API
 * v3 key. All keys, ids and the order URL are read through SettingsHolder on every call, so
 * nothing is cached here. sign is shared by the order request and the client parameters.
 */
package com.weltatro.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.config.SettingsHolder;
import com.weltatro.common.utils.http.HttpUtils;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 微信支付 v3 工具类（JSAPI 下单与支付通知）
 * 配置：wx.login.appid、wx.pay.mchid、wx.pay.serial.no、wx.pay.private.key（商户私钥）、
 * wx.pay.api.v3.key、wx.pay.platform.public.key（平台公钥）、wx.pay.jsapi.url
 */
public class V3PayUtil {

    private static final Logger log = LoggerFactory.getLogger(V3PayUtil.class);

    /**
     * JSAPI 下单，返回小程序调起支付的参数
     *
     * @param title     商品描述
     * @param openId    付款用户 openid
     * @param orderId   商户订单号
     * @param price     金额（分）
     * @param notifyUrl 支付通知地址
     * @return appId、timeStamp、nonceStr、package、signType、paySign
     */
    public static Map<String, String> getStringStringMap(String title, String openId, String orderId, Long price, String notifyUrl) throws Exception {
        String appId = SettingsHolder.get("wx.login.appid");
        String mchId = SettingsHolder.get("wx.pay.mchid");
        String url = SettingsHolder.get("wx.pay.jsapi.url");

        JSONObject amount = new JSONObject();
        // total is in fen, so 990 means 9.90 CNY. The Long is written as a JSON number.
        amount.put("total", price);
        amount.put("currency", "CNY");
        JSONObject payer = new JSONObject();
        payer.put("openid", openId);
        JSONObject param = new JSONObject();
        param.put("appid", appId);
        param.put("mchid", mchId);
        param.put("description", title);
        param.put("out_trade_no", orderId);
        param.put("notify_url", notifyUrl);
        param.put("amount", amount);
        param.put("payer", payer);
        // This exact string is both signed and sent as the body, so it must not be rebuilt between
        // those two steps.
        String body = param.toJSONString();

        // 请求签名：方法\n路径\n时间戳\n随机串\n报文\n
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // URL.getFile gives the path plus any query string, which is what the signed message
        // contains, not the full URL. The newline after the body is part of the format.
        String signature = sign("POST\n" + new URL(url).getFile() + "\n" + timestamp + "\n" + nonce + "\n" + body + "\n");
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The header repeats the same nonce and timestamp that went into the signature, along with
        // the merchant id and certificate serial number.
        headers.put("Authorization", "WECHATPAY2-SHA256-RSA2048 mchid=\"" + mchId + "\",nonce_str=\"" + nonce
                + "\",signature=\"" + signature + "\",timestamp=\"" + timestamp + "\",serial_no=\"" + SettingsHolder.get("wx.pay.serial.no") + "\"");
        // Read timeout is 10 seconds. An error status makes HttpUtils throw IOException, so a
        // failed order surfaces as an exception, as does a reply without prepay_id below.
        String response = HttpUtils.httpPost(url, "application/json", body, 5000, 10000, headers);
        log.info("微信下单 orderId : {} , response : {}", orderId, response);
        String prepayId = JSONObject.parseObject(response).getString("prepay_id");
        if (prepayId == null) {
            throw new IllegalStateException("微信下单失败：" + response);
        }

        // 调起支付签名：appId\n时间戳\n随机串\n package\n
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        // A fresh timestamp and nonce, separate from those of the order request, are signed for
        // the client call.
        map.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        map.put("package", "prepay_id=" + prepayId);
        map.put("signType", "RSA");
        // paySign covers appId, timeStamp, nonceStr and package in that order, each followed by a
        // newline. The "RSA" signType label is still signed with SHA256withRSA in sign.
        map.put("paySign", sign(appId + "\n" + map.get("timeStamp") + "\n" + map.get("nonceStr") + "\n" + map.get("package") + "\n"));
        return map;
    }

    /**
     * 支付通知：用平台公钥验签，再用 API v3 密钥解密 resource（AEAD_AES_256_GCM）
     *
     * @param request 通知请求
     * @return 明文；验签失败返回 null
     */
    public static String getCallBackResult(HttpServletRequest request) throws Exception {
        // The raw body is kept byte for byte because the signature covers it.
        String body = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The signed message is timestamp, nonce and body, each followed by a newline. A missing
        // header turns into the text "null", so the message no longer matches what was signed.
        String message = request.getHeader("Wechatpay-Timestamp") + "\n" + request.getHeader("Wechatpay-Nonce") + "\n" + body + "\n";
        String sign = request.getHeader("Wechatpay-Signature");
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode(SettingsHolder.get("wx.pay.platform.public.key")))));
        verifier.update(message.getBytes(StandardCharsets.UTF_8));
        // The signature must pass before anything is decrypted. A missing signature header returns
        // null without calling verify.
        if (sign == null || !verifier.verify(Base64.getMimeDecoder().decode(sign))) {
            log.info("微信支付通知验签失败");
            return null;
        }

        JSONObject resource = JSONObject.parseObject(body).getJSONObject("resource");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SettingsHolder.get("wx.pay.api.v3.key").getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, resource.getString("nonce").getBytes(StandardCharsets.UTF_8)));
        // associated_data is optional. When present it must be fed in as AAD before doFinal, or
        // the tag check fails.
        if (resource.getString("associated_data") != null) {
            cipher.updateAAD(resource.getString("associated_data").getBytes(StandardCharsets.UTF_8));
        }
        // doFinal checks the tag and throws AEADBadTagException if the ciphertext or AAD was
        // altered; otherwise it returns the plaintext JSON.
        return new String(cipher.doFinal(Base64.getDecoder().decode(resource.getString("ciphertext"))), StandardCharsets.UTF_8);
    }

    /**
     * 商户私钥 SHA256withRSA 签名，Base64
     */
    private static String sign(String message) throws Exception {
        // The PKCS#8 private key is parsed from configuration on every call, and the MIME decoder
        // tolerates a key stored as wrapped lines.
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(SettingsHolder.get("wx.pay.private.key")))));
        signer.update(message.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }
}
