/*
 * Serializable response pairing an integer return code with a message; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package com.weltatro.system.domain.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class FunshionResp implements Serializable {
    private int retCode;
    private String retMsg;

    public FunshionResp(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }
}
