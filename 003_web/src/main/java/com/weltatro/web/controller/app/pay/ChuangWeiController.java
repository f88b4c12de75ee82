/*
 * Handles four kinds of callback sent to /ott/chuangwei: ordinary payment, contract signing, first
 * deduction and automatic deduction. Each one answers with JSON text whose result is OK or FAIL.
 * Every handler reads the raw body through readIncommingRequestData and parses it as JSON. It
 * rejects blank required fields, then recomputes the signature with ChuangWeiRepo.sign over
 * exactly four fields plus appKey and compares it with the posted sign. Only after both checks
 * pass does it touch orders, through IAppOrderService, AppOrderMapper or ChuangWeiRepo.authPay;
 * nothing is kept between requests besides the injected beans and the key.
 */
package com.weltatro.web.controller.app.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.mapper.AppOrderMapper;
import com.weltatro.system.service.ChuangWeiRepo;
import com.weltatro.system.service.IAppOrderService;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ott/chuangwei")
public class ChuangWeiController {

    private static final Logger log = LoggerFactory.getLogger(ChuangWeiController.class);

    /**
     * Key passed as the second argument of every sign call, so a wrong configured value makes
     * every callback fail verification.
     */
    @Value("${pay.chuangwei.app.key}")
    private String appKey;

    @Autowired
    private IAppOrderService appOrderService;

    @Autowired
    private ChuangWeiRepo chuangWeiRepo;

    /**
     * Used directly for order lookups in signContractNotify and firstDeductNotify, while
     * autoDeductNotify looks the order up through the service instead.
     */
    @Autowired
    private AppOrderMapper appOrderMapper;

    /**
     * 创维支付回调
     */
    @RequestMapping("/notify")
    public String payNotify(HttpServletRequest request) {
        JSONObject result = new JSONObject();

        // The body is read whole as text; the unchecked cast treats it as a JSON object, and the
        // string fields below are read from it by name.
        String jsonStr = readIncommingRequestData(request);
        Map<String, String> paramJson = (Map<String, String>) JSON.parse(jsonStr);
        log.info("进入创维普通支付成功回调方法参数---- , jsonStr：{}", paramJson);

        String appId = paramJson.get("appId");
        String outOrderNo = paramJson.get("outOrderNo");
        String skyOrderNo = paramJson.get("skyOrderNo");
        // String.valueOf accepts a payTime that parsed as a number as well as one sent as text,
        // and it is this string form that gets signed.
        String payTime = String.valueOf(paramJson.get("payTime"));
        String sign = paramJson.get("sign");
        // A blank required field ends the call here, before any signing. The sign field is not in
        // this check; if it is missing, the later equals comparison fails because equals(null) is
        // false.
        if (StringUtils.isBlank(appId) || StringUtils.isBlank(outOrderNo) || StringUtils.isBlank(skyOrderNo) || StringUtils.isBlank(payTime)) {
            result.put("result", "FAIL");
            result.put("remark", "参数错误!");
            log.info("进入创维普通支付成功回调方法----参数错误");
            return result.toJSONString();
        }
        // Only these four fields enter the signature; sign itself and any other body fields are
        // left out, so these key names must match what the sender signs.
        Map<String, String> param = new HashMap<>();
        param.put("appId", appId);
        param.put("outOrderNo", outOrderNo);
        param.put("skyOrderNo", skyOrderNo);
        param.put("payTime", payTime);
        String signStr = chuangWeiRepo.sign(param, appKey);
        // The comparison is exact and case-sensitive; any difference in the posted sign answers
        // FAIL without touching the order.
        if (!signStr.equals(sign)) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            log.info("进入创维普通支付成功回调方法----验签失败");
            return result.toJSONString();
        }

        log.info("创维普通支付成功回调订单号：{} , 创维订单号：{}", outOrderNo, skyOrderNo);

        // updateOrder settles the order by our order number and records the partner number and the
        // channel label. A null return becomes FAIL, with the same remark used for a signature
        // mismatch.
        AppOrder appOrder = appOrderService.updateOrder(outOrderNo, skyOrderNo, "创维");
        if (appOrder != null) {
            result.put("result", "OK");
        } else {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
        }

        log.info("创维普通支付成功回调datastr1" + result.toJSONString());
        return result.toJSONString();

    }

    /**
     * 创维签约回调
     */
    @PostMapping("/signContract/notify")
    public String signContractNotify(HttpServletRequest request) throws Exception {
        JSONObject result = new JSONObject();

        // Same parse, blank check and signing steps as payNotify, but over the contract numbers
        // and signContractTime instead of order numbers and payTime.
        String jsonStr = readIncommingRequestData(request);
        Map<String, String> paramJson = (Map<String, String>) JSON.parse(jsonStr);
        log.info("进入创维签约成功回调方法参数---- , jsonStr：{}", paramJson);

        String appId = paramJson.get("appId");
        String outContractNo = paramJson.get("outContractNo");
        String skyContractNo = paramJson.get("skyContractNo");
        String signContractTime = String.valueOf(paramJson.get("signContractTime"));
        String sign = paramJson.get("sign");
        if (StringUtils.isBlank(appId) || StringUtils.isBlank(outContractNo) || StringUtils.isBlank(skyContractNo) || StringUtils.isBlank(signContractTime)) {
            result.put("result", "FAIL");
            result.put("remark", "参数错误!");
            log.info("进入创维签约成功回调方法----参数错误");
            return result.toJSONString();
        }
        Map<String, String> param = new HashMap<>();
        param.put("appId", appId);
        param.put("outContractNo", outContractNo);
        param.put("skyContractNo", skyContractNo);
        param.put("signContractTime", signContractTime);
        String signStr = chuangWeiRepo.sign(param, appKey);
        if (!signStr.equals(sign)) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            log.info("进入创维签约成功回调方法----验签失败");
            return result.toJSONString();
        }

        log.info("创维签约成功回调订单号：{} , 创维签约号：{}", outContractNo, skyContractNo);
        // outContractNo is looked up as an order id, so the contract number sent out must equal
        // the order id; an unknown id answers FAIL.
        AppOrder appOrder = appOrderMapper.selectAppOrderByOrderId(outContractNo);
        if (Objects.isNull(appOrder)) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            return result.toJSONString();
        }
        // authPay receives the stored order. OK follows whenever it returns, since its result is
        // not inspected, and any exception it throws propagates out of this handler because the
        // method declares throws Exception.
        chuangWeiRepo.authPay(appOrder);
        result.put("result", "OK");

        log.info("创维签约回调" + "datastr1" + result.toJSONString());
        return result.toJSONString();
    }

    /**
     * 首次扣款回调
     */
    @PostMapping("/firstDeduct/notify")
    public String firstDeductNotify(HttpServletRequest request) throws Exception {
        JSONObject result = new JSONObject();

        log.info("进入创维首次扣款回调方法----");

        // Parse, blank check and signature steps match payNotify over the same four fields; only
        // the handling after verification differs.
        String jsonStr = readIncommingRequestData(request);
        Map<String, String> paramJson = (Map<String, String>) JSON.parse(jsonStr);
        log.info("进入创维首次扣款成功回调方法参数---- , jsonStr：{}", paramJson);

        String appId = paramJson.get("appId");
        String outOrderNo = paramJson.get("outOrderNo");
        String skyOrderNo = paramJson.get("skyOrderNo");
        String payTime = String.valueOf(paramJson.get("payTime"));
        String sign = paramJson.get("sign");
        if (StringUtils.isBlank(appId) || StringUtils.isBlank(outOrderNo) || StringUtils.isBlank(skyOrderNo) || StringUtils.isBlank(payTime)) {
            result.put("result", "FAIL");
            result.put("remark", "参数错误!");
            log.info("进入创维首次扣款成功回调方法参数错误---- , jsonStr：{}", paramJson);
            return result.toJSONString();
        }
        Map<String, String> param = new HashMap<>();
        param.put("appId", appId);
        param.put("outOrderNo", outOrderNo);
        param.put("skyOrderNo", skyOrderNo);
        param.put("payTime", payTime);
        String signStr = chuangWeiRepo.sign(param, appKey);

        if (!signStr.equals(sign)) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            log.info("创维首次扣款回调验签失败  订单号outOrderNo：{} , 创维签约号skyOrderNo：{}", outOrderNo, skyOrderNo);
            return result.toJSONString();
        }

        log.info("创维首次扣款回调订单号：{} , 创维订单号：{}", outOrderNo, skyOrderNo);
        // The lookup goes through the mapper rather than the service, and the found order's own
        // id, not outOrderNo, is passed on.
        AppOrder byOrderId = appOrderMapper.selectAppOrderByOrderId(outOrderNo);

        if (byOrderId == null) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            return result.toJSONString();
        }
        // updateContinuousOrder receives the order id, skyOrderNo and the channel label, with two
        // null arguments. Its non-null result is the only success signal, and unlike payNotify a
        // FAIL here carries no remark.
        AppOrder appOrder = appOrderService.updateContinuousOrder(byOrderId.getOrderId(), skyOrderNo, null, null, "创维");
        if (appOrder != null) {
            result.put("result", "OK");
        } else {
            result.put("result", "FAIL");
        }

        log.info("创维首次扣款回调结果:{}", result.toJSONString());
        return result.toJSONString();
    }

    /**
     * 自动扣款回调
     */
    @PostMapping("/autoDeduct/notify")
    public String autoDeductNotify(HttpServletRequest request) throws Exception {
        JSONObject result = new JSONObject();
        log.info("进入创维自动扣款回调方法----");

        // Identical to firstDeductNotify through verification; the same four fields are signed.
        String jsonStr = readIncommingRequestData(request);
        Map<String, String> paramJson = (Map<String, String>) JSON.parse(jsonStr);
        log.info("进入创维自动扣款成功回调方法参数---- , jsonStr：{}", paramJson);

        String appId = paramJson.get("appId");
        String outOrderNo = paramJson.get("outOrderNo");
        String skyOrderNo = paramJson.get("skyOrderNo");
        String payTime = String.valueOf(paramJson.get("payTime"));
        String sign = paramJson.get("sign");
        if (StringUtils.isBlank(appId) || StringUtils.isBlank(outOrderNo) || StringUtils.isBlank(skyOrderNo) || StringUtils.isBlank(payTime)) {
            result.put("result", "FAIL");
            result.put("remark", "参数错误!");
            log.info("进入创维自动扣款成功回调方法参数错误---- , jsonStr：{}", paramJson);
            return result.toJSONString();
        }
        Map<String, String> param = new HashMap<>();
        param.put("appId", appId);
        param.put("outOrderNo", outOrderNo);
        param.put("skyOrderNo", skyOrderNo);
        param.put("payTime", payTime);
        String signStr = chuangWeiRepo.sign(param, appKey);

        if (!signStr.equals(sign)) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            log.info("创维自动扣款回调验签失败  订单号outOrderNo：{} , 创维签约号skyOrderNo：{}", outOrderNo, skyOrderNo);
            return result.toJSONString();
        }

        log.info("创维自动扣款回调订单号：{} , 创维签约号：{}", outOrderNo, skyOrderNo);
        // Differs from firstDeductNotify only here: the order is found through the service rather
        // than the mapper, then updated the same way.
        AppOrder byOrderId = appOrderService.selectAppOrderByOrderId(outOrderNo);

        if (byOrderId == null) {
            result.put("result", "FAIL");
            result.put("remark", "验签失败!");
            return result.toJSONString();
        }
        AppOrder appOrder = appOrderService.updateContinuousOrder(byOrderId.getOrderId(), skyOrderNo, null, null, "创维");
        if (appOrder != null) {
            result.put("result", "OK");
        } else {
            result.put("result", "FAIL");
        }

        log.info("创维自动扣款回调结果:{}", result.toJSONString());
        return result.toJSONString();
    }

    /**
     * Reads the body line by line and re-joins it with a newline after each line, including the
     * last; JSON parsing ignores that trailing whitespace. An empty body yields an empty string.
     */
    public String readIncommingRequestData(HttpServletRequest request) {
        BufferedReader br = null;
        try {
            StringBuilder result = new StringBuilder();
            br = request.getReader();
            String line = null;
            while ((line = br.readLine()) != null) {
                result.append(line).append("\n");
            }
            return result.toString();
        } catch (IOException e) {
            // Read failures become unchecked exceptions so the handlers need not declare
            // IOException. Failures while closing the reader are only printed, and the text
            // already read is still returned.
            throw new RuntimeException(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
