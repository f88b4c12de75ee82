/*
 * Sends a signed contract-deduction request for an order to a configured payment endpoint and, on
 * success, stores the returned contract number on the order. authPay fills in a default
 * next-deduction time, builds the parameter map, signs it with sign, and posts it as JSON through
 * the injected RestTemplate. It saves the order through IAppOrderService only when the reply code
 * is S0000. The signature joins the sorted key=value pairs, appends the app key, and takes an
 * uppercase MD5 hex digest.
 */
package com.weltatro.system.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppOrder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class ChuangWeiRepo {
    private static final Logger log = LoggerFactory.getLogger(ChuangWeiRepo.class);

    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private IAppOrderService appOrderService;

    @Value("${pay.chuangwei.app.id}")
    private String appId;
    @Value("${pay.chuangwei.app.key}")
    private String appKey;
    @Value("${pay.chuangwei.contract.deduct.url}")
    private String contractDeductUrl;


    /**
     * 根据协议支付
     */
    public boolean authPay(AppOrder appOrder) {
        String opTime = appOrder.getOpTime();
        // When opTime is blank it becomes today plus 30 days. The order is changed in place, so
        // the caller sees the new value even if the request later fails.
        if (StringUtils.isBlank(opTime)) {
            Calendar calendar = Calendar.getInstance();
            // 天数
            calendar.add(Calendar.DAY_OF_MONTH, 30);
            appOrder.setOpTime(DateUtils.dateTime(calendar.getTime()));
        }
        Map<String, String> param = new HashMap<>();
        param.put("appId", appId);
        param.put("orderNo", appOrder.getOrderId());
        param.put("createTime", appOrder.getCreateTime().getTime() + "");
        // Only one contract identifier is sent: the stored third-party number if there is one,
        // otherwise the original order number, falling back to this order's own id.
        if (StringUtils.isNotBlank(appOrder.getThirdPartOrderId())) {
            param.put("skyContractNo", appOrder.getThirdPartOrderId());
        } else {
            // 续费订单按原始订单（签约订单）的签约号扣款
            param.put("outContractNo", StringUtils.defaultIfBlank(appOrder.getOriginalOrderNo(), appOrder.getOrderId()));
        }
        param.put("nextDeductTime", appOrder.getOpTime());
        // The signature covers every entry added so far, so nextDeductTime must be set before this
        // call. The sign entry added next is excluded by filterSignItem.
        String signStr = sign(param, appKey);
        param.put("sign", signStr);
        log.info("request chuang wei param : {}", JSON.toJSONString(param));
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<Map<String, String>> httpEntity = new HttpEntity<>(param, httpHeaders);
        ResponseEntity<String> requestResult = restTemplate.postForEntity(contractDeductUrl, httpEntity, String.class);
        HttpStatus statusCode = requestResult.getStatusCode();
        // A 200 status alone is not success. The body's code must also be S0000; otherwise the
        // method returns false and the order is not saved.
        if (HttpStatus.OK.equals(statusCode)) {
            log.info("request ChuangWei result : {}", JSON.toJSONString(requestResult.getBody()));
            JSONObject jsonObject = JSONObject.parseObject(requestResult.getBody());
            String code = jsonObject.getString("code");
            if ("S0000".equals(code)) {
                String data = jsonObject.getString("data");
                JSONObject dataJsonObject = JSONObject.parseObject(data);
                String skyContractNo = dataJsonObject.getString("skyContractNo");
                appOrder.setThirdPartOrderId(skyContractNo);
                appOrderService.updateAppOrder(appOrder);
                return true;
            }
        }
        return false;
    }

    public String sign(@NonNull Object params, @NonNull String appKey) {
        // With params {appId=a, orderNo=1} and key K, the hashed text is
        // "appId=a&orderNo=1&appKey=K".
        return DigestUtils.md5Hex(generateQueryString(params) + "&appKey=" + appKey).toUpperCase();
    }

    private String generateQueryString(@NonNull Object obj) {
        // Non-map objects are read through their bean properties, which include a "class" entry;
        // filterSignItem removes it.
        Map<?, ?> properties = (obj instanceof Map) ? (Map<?, ?>) obj : new BeanMap(obj);
        return properties.entrySet().stream()
                .filter(this::filterSignItem)
                .map(item -> item.getKey() + "=" + item.getValue())
                .sorted()
                .collect(Collectors.joining("&"));
    }

    /**
     * 过滤不参与签名的元数据
     */
    private boolean filterSignItem(Map.Entry<?, ?> item) {
        return Objects.nonNull(item.getValue())
                && !StringUtils.equals("class", String.valueOf(item.getKey()))
                && !StringUtils.equals("sign", String.valueOf(item.getKey()));
    }
}
