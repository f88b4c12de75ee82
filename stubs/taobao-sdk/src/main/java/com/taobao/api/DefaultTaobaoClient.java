// 替身：淘宝开放平台（TOP）SDK 的 com.taobao.api.DefaultTaobaoClient：按 TOP 协议（md5 签名）把请求参数以表单 POST 到构造时给出的地址
package com.taobao.api;

import com.taobao.api.request.YoukuOttPayOrderAuthpayRequest;
import com.taobao.api.response.YoukuOttPayOrderAuthpayResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * TOP 客户端
 */
public class DefaultTaobaoClient implements TaobaoClient {

    private final String serverUrl;
    private final String appKey;
    private final String appSecret;

    public DefaultTaobaoClient(String serverUrl, String appKey, String appSecret) {
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * This stub's execute accepts only the Youku OTT authorized-pay request, unlike the SDK's
     * DefaultTaobaoClient, whose execute is generic over any TaobaoRequest.
     */
    @Override
    public YoukuOttPayOrderAuthpayResponse execute(YoukuOttPayOrderAuthpayRequest request) throws ApiException {
        Map<String, String> params = new TreeMap<>(request.getTextParams());
        params.put("method", request.getApiMethodName());
        params.put("app_key", appKey);
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("format", "json");
        params.put("v", "2.0");
        params.put("sign_method", "md5");
        try {
            // 签名：secret + 按参数名排序的 key value 串 + secret，md5 后转大写十六进制
            StringBuilder text = new StringBuilder(appSecret);
            params.forEach((k, v) -> { if (v != null) text.append(k).append(v); });
            text.append(appSecret);
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            params.put("sign", sign.toString());

            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    in.transferTo(body);
                }
                if (status != 200) {
                    throw new ApiException("HTTP " + status + ": " + body.toString(StandardCharsets.UTF_8), null);
                }
                return new YoukuOttPayOrderAuthpayResponse(body.toString(StandardCharsets.UTF_8));
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e.getMessage(), e);
        }
    }
}
