/*
 * Handles two kinds of payment callback that each arrive as a Base64 payload plus an RSA
 * signature, and turns them into order changes. Both handlers follow the same path: decode the
 * payload to UTF-8 JSON, verify the signature with the configured public key, then branch on
 * callbackType and call IAppOrderService. The reply is a JSON object whose success flag is set to
 * true only when the service reports that the change took effect.
 */
package com.weltatro.web.controller.app.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.utils.RSASignature;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.service.IAppOrderService;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.tomcat.util.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新阿里支付
 */
@RestController
@RequestMapping("/ott/tm")
public class TianMaoController {
    private static final Logger log = LoggerFactory.getLogger(TianMaoController.class);


    /**
     * Public key read from the tm.pay.public.key property; both callbacks verify against it.
     */
    @Value("${tm.pay.public.key}")
    private String publicKeyString;

    @Autowired
    private IAppOrderService appOrderService;

    /**
     * 商品购买回调
     */
    @RequestMapping("/notify")
    public String payNotify(String data, String sign) {
        // The reply starts empty. When no branch below succeeds it goes back as {} with no success
        // key at all, not as success false.
        JSONObject result = new JSONObject();
        String text;
        try {
            // A payload that cannot be decoded into text is rejected here, before any signature
            // work. The decoded text is what gets parsed further down.
            text = new String(Base64.decodeBase64(data), "utf-8");
            log.info("新阿里支付解析串：{}",text);
        } catch (Exception e) {
            result.put("fail_message","验签失败!");
            result.put("success",false);
            return result.toJSONString();
        }
        // The signature is checked over the raw Base64 string as received, not over the decoded
        // text.
        boolean isValid = RSASignature.verifySignByPublicKey(data, sign, publicKeyString, false);
        if(!isValid){
            result.put("fail_message","验签失败!");
            result.put("success",false);
            return result.toJSONString();
        }

        // A missing orderNo or callbackType comes back as null, and a null callbackType matches
        // neither branch below.
        JSONObject json = JSON.parseObject(text);
        String eOrderNo = json.getString("orderNo");
        String callbackType = json.getString("callbackType");
        log.info("新阿里支付回调订单号：{}，类型：{}",eOrderNo,callbackType);
        // A pay_finish callback marks the order paid through updateOrder. Success is reported only
        // when the service returns the order, so a blank orderNo or an order the service does not
        // return leaves the reply as {}.
        if("pay_finish".equals(callbackType)){
            // 订单支付
            log.info("新阿里支付支付订单号：{}",eOrderNo);
            if(StringUtils.isNotBlank(eOrderNo)){
                // 更新订单
                AppOrder appOrder = appOrderService.updateOrder(eOrderNo,"","阿里");
                if(appOrder != null){
                    result.put("success",true);
                }
            }
        }
        // 订单退款
        if("refund_finish".equals(callbackType)){
            log.info("新阿里支付退款订单号：{}",eOrderNo);
            // A refund_finish callback loads the order and records the refund only in its remark
            // field. An unknown orderNo skips the update and leaves the reply as {}.
            AppOrder appOrder = appOrderService.selectAppOrderByOrderId(eOrderNo);
            if(appOrder != null){
                appOrder.setRemark("已退款");
                appOrderService.updateAppOrder(appOrder);
                result.put("success",true);
            }
        }
        log.info("阿里支付回调结果:{}",result.toJSONString());
        return result.toJSONString();
    }

    /**
     * 连续订单回调
     */
    @RequestMapping("/continuous/notify")
    public String continuousNotify(String data, String sign) {
        JSONObject result = new JSONObject();
        String text;
        try {
            text = new String(Base64.decodeBase64(data), "utf-8");
            log.info("新阿里支付解析串：{}",text);
        } catch (Exception e) {
            result.put("fail_message","参数错误!");
            result.put("success",false);
            return result.toJSONString();
        }
        // Same signature check as in payNotify; only the message for a decode failure differs.
        boolean isValid = RSASignature.verifySignByPublicKey(data, sign, publicKeyString, false);
        if(!isValid){
            result.put("fail_message","验签失败!");
            result.put("success",false);
            return result.toJSONString();
        }

        JSONObject json = JSON.parseObject(text);

        log.info("新阿里支付回调：{}",json.toJSONString());
        String eOrderNo = json.getString("orderNo");
        String callbackType = json.getString("callbackType");

        // 购买
        if("pay_finish".equals(callbackType)){
            // 订单支付
            log.info("新阿里支付支付订单号：{}",eOrderNo);
            // This branch rejects only null, so an empty orderNo still reaches the service. The
            // buyer field from the payload is passed along with it.
            if(Objects.nonNull(eOrderNo)){
                String buyer = json.getString("buyer");
                // 更新订单
                AppOrder appOrder = appOrderService.updateContinuousOrder(eOrderNo,"",buyer,null,"阿里");
                if(appOrder != null){
                    result.put("success",true);
                }
            }
        }
        // 自动签约解约
        if("auth_close_by_user".equals(callbackType)){
            log.info("新阿里支付支付订单号：{}",eOrderNo);
            if(Objects.nonNull(eOrderNo)){
                // 取消订单
                int i = appOrderService.cancelContinuousOrder(eOrderNo);
                if(i == 1){
                    result.put("success",true);
                }
            }
        }
        log.info("阿里支付回调结果:{}",result.toJSONString());
        return result.toJSONString();
    }
}
