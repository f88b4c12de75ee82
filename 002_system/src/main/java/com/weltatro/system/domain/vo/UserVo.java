package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 用户详细信息
 */
@Data
public class UserVo {

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 学号
     */
    private String eid;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 是否在线 0=在线,1=下线
     */
    private Integer isOnline;

    /**
     * 粉丝数
     */
    private Integer fansCount;

    /**
     * 关注数
     */
    private Integer interestCount;

    /**
     * 关注状态 0：互不关注；1：当前用户已关注对方；2：互相关注；3：对方已关注当前用户
     */
    private Integer interestStatus;

    /**
     * 性别，0表示女，1表示男
     */
    private Integer gender;

    /**
     * 年级
     */
    private Integer grade;

    /**
     * 地区
     */
    private String area;
}
