/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as UTF-8 text.
 * doRequest sends a request without a body, with fixed 5 s connect and 10 s read timeouts, and
 * wraps IOException as unchecked. httpPost sends a UTF-8 body with timeouts and headers chosen by
 * the caller, and lets IOException through. Both go through send, which disconnects the connection
 * whether the request succeeds or fails.
 */
package com.weltatro.common.utils.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 通用http发送方法
 */
public class HttpUtils {

    /**
     * 发送请求（无请求体），返回响应体
     *
     * @param url    请求地址
     * @param method 请求方法，如 GET
     * @return 响应体；请求失败时抛出 UncheckedIOException（不带地址，地址里可能有密钥）
     */
    public static String doRequest(String url, String method) {
        try {
            return send(url, method, null, null, 5000, 10000, null);
        } catch (IOException e) {
            // The cause is kept, so the stack trace still shows the underlying failure.
            throw new UncheckedIOException("http 请求失败", e);
        }
    }

    /**
     * 发送 POST 请求，返回响应体
     *
     * @param url            请求地址
     * @param contentType    请求体类型
     * @param body           请求体（UTF-8）
     * @param connectTimeout 连接超时（毫秒）
     * @param readTimeout    读取超时（毫秒）
     * @param headers        其他请求头，可为 null
     */
    public static String httpPost(String url, String contentType, String body, int connectTimeout, int readTimeout,
                                  Map<String, String> headers) throws IOException {
        return send(url, "POST", contentType, body, connectTimeout, readTimeout, headers);
    }

    private static String send(String url, String method, String contentType, String body, int connectTimeout,
                               int readTimeout, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (headers != null) {
                // Caller headers are set first. When a body is sent, setRequestProperty replaces
                // any Content-Type among them with the contentType argument.
                headers.forEach(conn::setRequestProperty);
            }
            // With no body, no output stream is opened and no Content-Type is set; doRequest
            // relies on this.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                // Closing the output stream here finishes the request body before the response is
                // read.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // 状态码 >= 400 时 getInputStream 抛出 IOException
            try (InputStream in = conn.getInputStream()) {
                // The whole body is read into memory, and an empty body gives an empty string.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // disconnect runs in the finally block, so it happens after a normal return and after
            // an exception alike.
            conn.disconnect();
        }
    }
}
