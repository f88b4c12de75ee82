/*
 * Helpers for base-platform requests. map2HttpHeaders builds JSON request headers from a map.
 * checkIaasResult turns a RestTemplate response into an ApiResult whose success flag is always
 * true or false.
 */
package com.weltatro.common.utils;

import com.weltatro.common.core.domain.iaas.ApiCode;
import com.weltatro.common.core.domain.iaas.ApiResult;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * 基础平台（iaas）请求工具类
 */
public class IaasRequestUtils {

    private static final Logger log = LoggerFactory.getLogger(IaasRequestUtils.class);

    /**
     * 检查基础平台的响应：非 2xx 或无响应体时返回失败结果；
     * 否则返回响应体，success 未给出时视为失败（getSuccess() 不会为 null）
     *
     * @param responseEntity 响应
     */
    public static ApiResult checkIaasResult(ResponseEntity<ApiResult> responseEntity) {
        ApiResult apiResult = responseEntity.getBody();
        // A non-2xx status or an empty body gives a new OPERATION_FAIL result, and any code the
        // platform sent is dropped.
        if (!responseEntity.getStatusCode().is2xxSuccessful() || apiResult == null) {
            log.error("iaas request failed, status : {}", responseEntity.getStatusCode());
            return ApiResult.error(ApiCode.OPERATION_FAIL);
        }
        // A null or false success becomes false while the platform's code and message are kept, so
        // callers can test getSuccess() without a null check.
        if (!Boolean.TRUE.equals(apiResult.getSuccess())) {
            log.info("iaas result is not success, code : {} , message : {}", apiResult.getCode(), apiResult.getMessage());
            apiResult.setSuccess(false);
        }
        return apiResult;
    }

    /**
     * Map 转为 JSON 请求的请求头
     *
     * @param headers 请求头
     */
    public static HttpHeaders map2HttpHeaders(Map<String, String> headers) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        // set replaces existing values, so a Content-Type entry in the map overrides the JSON type
        // set above.
        headers.forEach(httpHeaders::set);
        return httpHeaders;
    }
}
