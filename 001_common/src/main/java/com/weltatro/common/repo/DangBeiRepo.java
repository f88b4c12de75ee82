/*
 * Asks an external deduction service to charge a signed monthly contract. It posts the order id,
 * price, contract id and salt with an MD5 signature, and reports whether the service accepted the
 * request. The endpoint and the signing key come from configuration, and the HTTP call goes
 * through the injected RestTemplate.
 */
package com.weltatro.common.repo;

import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 当贝连续包月代扣
 */
@Service
public class DangBeiRepo {

    private static final Logger log = LoggerFactory.getLogger(DangBeiRepo.class);

    @Autowired
    private RestTemplate restTemplate;

    @Value("${pay.dangbei.deduct.url}")
    private String deductUrl;

    @Value("${pay.dangbei.sign.key}")
    private String signKey;

    /**
     * 按签约号发起代扣
     * 签名：md5("contract_id=..&order=..&price=..&salt=.." + 签名密钥)
     *
     * @param orderId    本次扣款的订单号
     * @param price      金额（分）
     * @param contractId 当贝签约号
     * @param salt       签约时当贝给出的 salt
     * @return 当贝是否受理
     */
    public boolean authPay(String orderId, String price, String contractId, String salt) {
        Map<String, String> param = new HashMap<>();
        param.put("order", orderId);
        param.put("price", price);
        param.put("contract_id", contractId);
        param.put("salt", salt);
        // The signed string lists the fields in alphabetical key order and appends the configured
        // key with no separator, as in contract_id=c1&order=o1&price=990&salt=s1 followed by the
        // key. A change in field order or format produces a different digest.
        param.put("sign", MD5.MD5Encode("contract_id=" + contractId + "&order=" + orderId + "&price=" + price + "&salt=" + salt + signKey));
        try {
            String response = restTemplate.postForObject(deductUrl, param, String.class);
            log.info("当贝代扣 orderId : {} , response : {}", orderId, response);
            // Any failure is logged and reported as false: a network error, a null or non-JSON
            // body, or an exception from parsing. A reply with no success field also gives false
            // through getBooleanValue.
            return JSONObject.parseObject(response).getBooleanValue("success");
        } catch (Exception e) {
            log.error("当贝代扣异常 orderId : {}", orderId, e);
            return false;
        }
    }
}
