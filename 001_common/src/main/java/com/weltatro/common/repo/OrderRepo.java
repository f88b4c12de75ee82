/*
 * Calls remote order endpoints whose URLs come from the iaas properties, using the injected
 * RestTemplate: create posts a caller-supplied order map, and update sends a PUT carrying a fixed
 * status and a third-party order id. Both methods build headers with a fresh random requestId and
 * the shared bizCode, and pass the response through IaasRequestUtils.checkIaasResult. Neither
 * throws: any exception is logged and an OPERATION_FAIL result is returned instead.
 */
package com.weltatro.common.repo;

import com.alibaba.fastjson.JSON;
import com.weltatro.common.constant.Constants;
import com.weltatro.common.core.domain.iaas.ApiCode;
import com.weltatro.common.core.domain.iaas.ApiResult;
import com.weltatro.common.utils.IaasRequestUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class OrderRepo {
    private final static Logger log = LoggerFactory.getLogger(OrderRepo.class);

    //基础平台生成订单地址
    @Value("${iaas.create.order.url}")
    private String orderUrl;

    //基础平台更新订单信息地址
    @Value("${iaas.update.order.url}")
    private String findOrUpdateOrderUrl;

    @Autowired
    private RestTemplate restTemplate;

    /**
     * 基础平台生成订单信息
     */
    public  ApiResult  create(Map<String,Object> param, String channel) {

        // Preset failure result, so any exception thrown before the assignment below returns
        // OPERATION_FAIL.
        ApiResult apiResult = ApiResult.error(ApiCode.OPERATION_FAIL);
        try {
            HttpEntity<String> httpEntity = new HttpEntity(param,
                    IaasRequestUtils.map2HttpHeaders(new HashMap<String, String>() {{
                        // A new UUID is generated on every call, so each request carries its own
                        // id.
                        put("requestId", UUID.randomUUID().toString());
                        // The caller's channel is forwarded as the "dist" header; update sends no
                        // such header.
                        put("dist",channel);
                        put("bizCode", Constants.BIZ_CODE);
                    }}));
            ResponseEntity<ApiResult> requestResult = restTemplate.postForEntity(orderUrl, httpEntity, ApiResult.class);

            // Whatever checkIaasResult returns is passed back to the caller unchanged.
            apiResult = IaasRequestUtils.checkIaasResult(requestResult);

        } catch (Exception e) {
            log.error("iaas create order is error!",e);

        }
        return apiResult;
    }

    //更新订单状态
    public ApiResult update(String orderId, String thirdPartOrderId) {
        Map<String, String> param = new HashMap<>();
        param.put("bizCode",Constants.BIZ_CODE);
        // Status is always the fixed string "2"; callers cannot choose it.
        param.put("status", "2");
        param.put("thirdPartOrderId",thirdPartOrderId);
        try {
            HttpEntity<String> httpEntity = new HttpEntity(param,
                    IaasRequestUtils.map2HttpHeaders(new HashMap<String, String>() {{
                        put("requestId", UUID.randomUUID().toString());
                        put("bizCode", Constants.BIZ_CODE);
                    }}));

            // orderId is not in the body; RestTemplate expands it into the URL template's
            // variable.
            ResponseEntity<ApiResult> requestResult = restTemplate.exchange(findOrUpdateOrderUrl, HttpMethod.PUT, httpEntity, ApiResult.class, orderId);
            ApiResult parseResult = IaasRequestUtils.checkIaasResult(requestResult);
            log.info("请求基础平台 ： orderId : {} , result : {}", JSON.toJSONString(orderId), JSON.toJSONString(parseResult));
            return parseResult;
        } catch (Exception e) {
            log.error("update order is error", e);
        }
        // Reached only when an exception was caught above.
        return ApiResult.error(ApiCode.OPERATION_FAIL);
    }

}
