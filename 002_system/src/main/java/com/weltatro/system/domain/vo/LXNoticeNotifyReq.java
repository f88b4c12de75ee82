/*
 * Lombok data holder for merchant and app ids, signature, version, charset, nonce, merchant and
 * trade numbers, a status and a change time.
 */
package com.weltatro.system.domain.vo;

import lombok.Data;

@Data
public class LXNoticeNotifyReq {
    private Long mchId;
    private Long appId;
    private String sign;
    private String signType;
    private String version;
    private String charSet;
    private String nonce;
    private String mchNo;
    private Long tradeNo;
    private String status;
    private String changeTime;

}
