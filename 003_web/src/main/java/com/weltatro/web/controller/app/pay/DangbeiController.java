/*
 * Handles two Dangbei payment callbacks: a one-off payment notice and a monthly subscription
 * notice. Both take a URL-encoded JSON string in datastr and an MD5 sign. Each decodes and parses
 * the string, recomputes the MD5 from chosen fields and configured keys, and only then changes the
 * order through IAppOrderService. The one-off path replies with a serialized DangbeiResp. The
 * subscription path replies with a JSON object whose success flag is set only when the service
 * confirms the update or cancel. signKey is used by both signature checks, applyKey only by the
 * one-off check.
 */
package com.weltatro.web.controller.app.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.utils.MD5;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.domain.vo.DangbeiResp;
import com.weltatro.system.service.IAppOrderService;

import java.net.URLDecoder;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 当贝支付回调接口
 */
@RestController
@RequestMapping("/ott/dangbei")
public class DangbeiController {

    private static final Logger log = LoggerFactory.getLogger(DangbeiController.class);

    @Autowired
    private IAppOrderService appOrderService;
    @Value("${pay.dangbei.apply.key}")
    private String applyKey;
    @Value("${pay.dangbei.sign.key}")
    private String signKey;

    @RequestMapping("/notify")
    public String dangbeiNotify(String datastr, String sign, HttpServletRequest request) throws Exception {
        String datastr1 = request.getParameter("datastr");
        log.info("当贝回调datastr: " + datastr1);
        // The reply starts as failure code "2" and is replaced only after both the signature and
        // the order update succeed, so a callback that is rejected or does not parse gets the
        // failure.
        DangbeiResp dangbeiResponse = new DangbeiResp("2", "校验失败");
        // URL解码后解析JSON
        JSONObject jsonObj = JSONObject.parseObject(URLDecoder.decode(datastr, "utf-8"));
        log.info("当贝回调data: " + datastr);
        if (jsonObj != null) {
            log.info("支付状态：：：：：" + jsonObj.getString("start"));
            String start = jsonObj.getString("start");
            String outTradeNo = jsonObj.getString("Out_trade_no");
            String orderId = jsonObj.getString("User_no");
            // The signature is the MD5 of a plain concatenation with no separators, in this fixed
            // order: Out_trade_no, User_no, start, applyKey, Pay_user, signKey; a missing field is
            // appended as the text "null".
            String md5Data = MD5.MD5Encode(outTradeNo + orderId + start + applyKey + jsonObj.getString("Pay_user") + signKey);
            log.info("dataMd5 : {}", md5Data);
            // All four conditions must hold. A start value other than exactly "success" never
            // updates the order, even with a valid sign.
            if (StringUtils.isNotBlank(outTradeNo) && "success".equals(start) && sign.equals(md5Data) && StringUtils.isNotBlank(orderId)) {
                log.info("DangbeiController.update order... orderId : {}", orderId);
                // User_no is passed as the local order id and Out_trade_no as the platform trade
                // number; a null result keeps the failure reply.
                AppOrder appOrder = appOrderService.updateOrder(orderId, outTradeNo, "当贝");
                if (appOrder != null) {
                    dangbeiResponse = new DangbeiResp("1", "success");
                }
            }
        }
        // The reply is the JSON form of DangbeiResp, built from either ("1", "success") or ("2",
        // "校验失败").
        return JSON.toJSONString(dangbeiResponse);
    }

    /**
     * 当贝连续包月回调
     */
    @RequestMapping("/continuous/notify")
    public String continuousNotify(String datastr, String sign) {
        JSONObject result = new JSONObject();
        JSONObject json;
        // Bad percent-encoding or JSON ends the request here with "参数错误!", before any signature
        // check.
        try {
            json = JSONObject.parseObject(URLDecoder.decode(datastr, "utf-8"));
            log.info("当贝连续包月回调data" + datastr);
        } catch (Exception e) {
            result.put("fail_message", "参数错误!");
            result.put("success", false);
            return result.toJSONString();
        }
        log.info("json : {} , sign : {}", json.toJSONString(), sign);
        // The signature is checked before status is read, so an unsigned request can neither open
        // nor cancel a subscription.
        boolean isValid = checkSign(json, sign);
        if (!isValid) {
            result.put("fail_message", "验签失败!");
            result.put("success", false);
            return result.toJSONString();
        }

        log.info("当贝支付回调：{}", json.toJSONString());

        Long eOrderNo = json.getLong("order");
        String status = json.getString("status"); // 1：开通 0：关闭
        // For status "1", contract_id and salt are stored with the order. Any status other than
        // "1" or "0", or a missing order, leaves result empty, so the reply carries no success
        // key.
        if ("1".equals(status)) {
            log.info("当贝支付支付订单号：{}", eOrderNo);
            if (Objects.nonNull(eOrderNo)) {
                AppOrder appOrder = appOrderService.updateContinuousOrder(eOrderNo.toString(), json.getString("contract_id"), null, json.getString("salt"), "当贝");
                if (appOrder != null) {
                    result.put("success", true);
                }
            }
        }

        if ("0".equals(status)) {
            log.info("当贝支付支付订单号：{}", eOrderNo);
            if (Objects.nonNull(eOrderNo)) {
                int i = appOrderService.cancelContinuousOrder(eOrderNo.toString());
                // A cancel counts as success only when the service returns exactly 1; any other
                // count leaves success unset.
                if (i == 1) {
                    result.put("success", true);
                }
            }
        }

        log.info("当贝支付回调结果:{}", result.toJSONString());
        return result.toJSONString();

    }

    /**
     * Builds "appid=A&contract_code=C&contract_id=I&order=O&status=S&salt=T" in this fixed,
     * non-alphabetical order, appends signKey with no separator, and compares the MD5 with sign;
     * Objects.equals makes a null sign return false.
     */
    private boolean checkSign(JSONObject json, String sign) {
        String contractCode = json.getString("contract_code");
        String appid = json.getString("appid");
        String contractId = json.getString("contract_id");
        String salt = json.getString("salt");
        String order = json.getString("order");
        String status = json.getString("status");
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(appid).append("&").append("contract_code=").append(contractCode).append("&")
                .append("contract_id=").append(contractId).append("&").append("order=").append(order).append("&")
                .append("status=").append(status).append("&").append("salt=").append(salt);
        String encode = MD5.MD5Encode(sb.toString() + signKey);
        return Objects.equals(encode, sign);
    }
}
