package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 我的排名信息
 */
@Data
public class MyInfoVo {

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 排名
     */
    private Integer rank;

    /**
     * 次数
     */
    private Integer count;
}
