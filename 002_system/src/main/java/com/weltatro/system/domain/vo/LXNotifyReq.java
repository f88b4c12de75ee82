/*
 * Carries the same ids, signature fields, nonce and trade number as LXNoticeNotifyReq, plus serial
 * number, fee, pay status, pay time and attach.
 */
package com.weltatro.system.domain.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class LXNotifyReq  {
    private Long mchId;
    private Long appId;
    private String sign;
    private String signType;
    private String version;
    private String charSet;
    private String nonce;
    private String mchNo;
    private Long tradeNo;
    private String serialsNo;
    /**
     * BigDecimal keeps the fee's decimal digits exact, which a float or double would not.
     */
    private BigDecimal payFee;
    private String payStatus;
    private String payTime;
    private String attach;
}
