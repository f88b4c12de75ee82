/*
 * Calls remote authorization endpoints whose URLs come from configuration. findAuth sends a GET
 * request and turns any failure into an error result. updateIaasAuth sends a POST request with a
 * fresh request id header and reduces the reply to 1 or 0. Both calls pass the raw response
 * through IaasRequestUtils.checkIaasResult before using it.
 */
package com.weltatro.common.repo;

import com.weltatro.common.constant.Constants;
import com.weltatro.common.core.domain.iaas.ApiCode;
import com.weltatro.common.core.domain.iaas.ApiResult;
import com.weltatro.common.utils.IaasRequestUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class AuthRepo {

    private static final Logger log = LoggerFactory.getLogger(AuthRepo.class);

    @Autowired
    RestTemplate restTemplate;

    @Value("${iaas.find.auth.url}")
    private String findAuthUrl;

    @Value("${iaas.save.auth.url}")
    private String saveAuthUrl;

    @Value("${iaas.update.auth.url}")
    private String updateAuthUrl;


    /**
     * 查询校验权限信息
     *
     * @param uid 用户Id
     * @param gid gid
     * @return {@link ApiResult}
     */
    public ApiResult findAuth(String uid , String gid) {
        ApiResult apiResult = null;
        try {
            Map<String, String> param = new HashMap<>();
            param.put("uid",uid);
            param.put("bizCode", Constants.BIZ_CODE);
            // The pid value is always sent empty.
            param.put("pid","");
            param.put("gid",gid);
            param.put("type",Constants.ORDER_TYPE);
            // RestTemplate fills {name} placeholders in findAuthUrl from this map, so a value is
            // only sent if the configured URL contains a placeholder with that key.
            ResponseEntity<ApiResult> requestResult=restTemplate.getForEntity(findAuthUrl, ApiResult.class, param);
            apiResult = IaasRequestUtils.checkIaasResult(requestResult);

        } catch (Exception e) {
            // Any exception, including network or checking errors, is logged, and the caller gets
            // an OPERATION_FAIL result instead of an exception.
            log.info("iaas find auth is error!",e);
            apiResult = ApiResult.error(ApiCode.OPERATION_FAIL);
        }

        return apiResult;
    }

    /**
     * Unlike findAuth, exceptions from the request or the check reach the caller here.
     */
    public int updateIaasAuth(Map<String, String> param){
        //放入请求头
        HttpEntity<String> httpEntity = new HttpEntity(param,IaasRequestUtils.map2HttpHeaders(new HashMap<String, String>() {{
            // A new random UUID is sent as the requestId header on each call.
            put("requestId", UUID.randomUUID().toString());
        }}));

        ResponseEntity<ApiResult> requestResult = restTemplate.postForEntity(updateAuthUrl,httpEntity,ApiResult.class);
        ApiResult apiResult = IaasRequestUtils.checkIaasResult(requestResult);

        // The method returns 1 only when the result reports success and carries data; a successful
        // result with null data still gives 0.
        if (apiResult.getSuccess() && !Objects.isNull(apiResult.getData())){
            return 1;
        }

        return 0;
    }
}
