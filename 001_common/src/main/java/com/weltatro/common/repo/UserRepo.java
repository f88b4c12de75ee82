/*
 * Registers users and logs them in on the base platform, either by WeChat openId/unionId or by
 * device key, and binds a WeChat identity to a device-key account. Each public method builds a
 * fresh parameter map and hands it to post. post adds bizCode and the channel as dist, sends the
 * map as JSON with a new random requestId header, and normalises the reply through
 * IaasRequestUtils.checkIaasResult. post never throws: any exception becomes an OPERATION_FAIL
 * result, so callers only test getSuccess. For login and register, user then reduces a successful
 * reply to a map of uid and eid strings, or returns null.
 */
package com.weltatro.common.repo;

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
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 基础平台（iaas）用户：微信、设备号注册登录与微信绑定
 */
@Service
public class UserRepo {

    private static final Logger log = LoggerFactory.getLogger(UserRepo.class);

    @Autowired
    private RestTemplate restTemplate;

    @Value("${iaas.wx.login.url}")
    private String wxLoginUrl;

    @Value("${iaas.wx.register.url}")
    private String wxRegisterUrl;

    @Value("${iaas.key.login.url}")
    private String keyLoginUrl;

    @Value("${iaas.key.register.url}")
    private String keyRegisterUrl;

    @Value("${iaas.wx.bind.url}")
    private String wxBindUrl;

    /**
     * 微信登录
     *
     * @return uid、eid；未注册或请求失败返回 null
     */
    public Map<String, String> wxLogin(String channelCode, String openId, String unionId) {
        return user(wxLoginUrl, channelCode, wxParam(openId, unionId));
    }

    /**
     * 微信注册
     *
     * @return uid、eid；注册失败返回 null
     */
    public Map<String, String> wxRegister(String channelCode, String openId, String unionId) {
        return user(wxRegisterUrl, channelCode, wxParam(openId, unionId));
    }

    /**
     * 设备号登录
     *
     * @return uid、eid；未注册或请求失败返回 null
     */
    public Map<String, String> userKeyLogin(String channelCode, String userKey) {
        return user(keyLoginUrl, channelCode, keyParam(userKey));
    }

    /**
     * 设备号注册
     *
     * @return uid、eid；注册失败返回 null
     */
    public Map<String, String> userKeyRegister(String channelCode, String userKey) {
        return user(keyRegisterUrl, channelCode, keyParam(userKey));
    }

    /**
     * 把微信号绑定到设备号的账号上
     *
     * @return 是否绑定成功
     */
    public boolean wechartBind(String userKey, String openId, String unionId) {
        Map<String, String> param = wxParam(openId, unionId);
        param.put("userKey", userKey);
        // Binding passes a null channel, so dist is null in the body and absent from the headers.
        // getSuccess cannot be null here, because checkIaasResult and ApiResult.error both set it.
        return post(wxBindUrl, null, param).getSuccess();
    }

    /**
     * A new mutable map is built on every call because post writes bizCode and dist into it.
     */
    private Map<String, String> wxParam(String openId, String unionId) {
        Map<String, String> param = new HashMap<>();
        param.put("openId", openId);
        param.put("unionId", unionId);
        return param;
    }

    private Map<String, String> keyParam(String userKey) {
        Map<String, String> param = new HashMap<>();
        param.put("userKey", userKey);
        return param;
    }

    /**
     * A null result covers both a failed call and a reply whose data is not a JSON object.
     */
    private Map<String, String> user(String url, String channelCode, Map<String, String> param) {
        ApiResult apiResult = post(url, channelCode, param);
        if (!apiResult.getSuccess() || !(apiResult.getData() instanceof Map)) {
            return null;
        }
        Map<?, ?> data = (Map<?, ?>) apiResult.getData();
        Map<String, String> user = new HashMap<>();
        // String.valueOf turns a missing uid or eid into the text "null" rather than a null value.
        // A numeric uid such as 1001 becomes "1001".
        user.put("uid", String.valueOf(data.get("uid")));
        user.put("eid", String.valueOf(data.get("eid")));
        return user;
    }

    private ApiResult post(String url, String channelCode, Map<String, String> param) {
        try {
            // These puts change the caller's map and overwrite any bizCode or dist already in it.
            param.put("bizCode", Constants.BIZ_CODE);
            param.put("dist", channelCode);
            Map<String, String> headers = new HashMap<>();
            headers.put("requestId", UUID.randomUUID().toString());
            headers.put("bizCode", Constants.BIZ_CODE);
            // dist always goes into the body, even when null, but goes into the headers only when
            // a channel is given.
            if (channelCode != null) {
                headers.put("dist", channelCode);
            }
            HttpEntity<Map<String, String>> httpEntity = new HttpEntity<>(param, IaasRequestUtils.map2HttpHeaders(headers));
            // Exceptions from postForEntity, such as connection failures, reach the catch below.
            // checkIaasResult deals with the statuses and bodies that come back.
            return IaasRequestUtils.checkIaasResult(restTemplate.postForEntity(url, httpEntity, ApiResult.class));
        } catch (Exception e) {
            log.error("iaas user request is error! url : {}", url, e);
            return ApiResult.error(ApiCode.OPERATION_FAIL);
        }
    }
}
