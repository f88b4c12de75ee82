/*
 * Holds one app user's profile, account flags and delivery details as a Lombok @Data bean, so
 * getters, setters, equals, hashCode and toString are generated rather than written. Because @Data
 * defaults to ignoring the superclass, equality and hashing use only the fields declared here, not
 * those from BaseEntity. The Swagger annotations describe fields for the API docs, and only eid
 * carries @Excel, so it is the one field marked for spreadsheet export. The flags use mixed
 * encodings: status and del hold the strings "0" or "1", while gender and isOnline are Integers,
 * and isOnline treats 0 as online and 1 as offline.
 */
package com.weltatro.system.domain;

import com.weltatro.common.annotation.Excel;
import com.weltatro.common.core.domain.BaseEntity;
import com.weltatro.system.domain.vo.AuthAggregateVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>App用户信息</p>
 */
@Data
@ApiModel(value = "用户对象")
public class AppUser extends BaseEntity {

    /**
     * A fixed id stops Java serialization from computing one from the class shape, so adding a
     * field does not by itself reject previously serialized objects.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户编号
     */
    @ApiModelProperty(value = "用户id")
    private String uid;

    /**
     * 学号
     */
    @Excel(name = "学号")
    @ApiModelProperty(value = "学号")
    private String eid;

    /**
     * 微信openId
     */
    @ApiModelProperty(value = "微信Openid")
    private String wxOpenId;

    /**
     * 微信unionId
     */
    @ApiModelProperty(value = "微信Unionid")
    private String wxUnionId;

    /**
     * 渠道
     */
    @ApiModelProperty(value = "渠道编码")
    private String channel;

    /**
     * 合作方编码
     */
    @ApiModelProperty(value = "合作方编码（用于免登录）")
    private String partnerCode;

    /**
     * 手机号
     */
    @ApiModelProperty(value = "手机号")
    private String mobile;

    /**
     * 昵称
     */
    @ApiModelProperty(value = "昵称")
    private String nickName;

    /**
     * 年级
     */
    @ApiModelProperty(value = "年级")
    private Integer grade;

    /**
     * 性别，0表示女，1表示男
     */
    @ApiModelProperty(value = "性别，0表示女，1表示男")
    private Integer gender;

    /**
     * 头像
     */
    @ApiModelProperty(value = "头像")
    private String avatar;

    /**
     * 生日
     */
    @ApiModelProperty(value = "生日")
    private String birthday;

    /**
     * 地区
     */
    @ApiModelProperty(value = "地区")
    private String area;

    /**
     * 禁用状态（0=正常,1=禁用）
     */
    @ApiModelProperty(value = "禁用状态（0=正常,1=禁用）")
    private String status;

    /**
     * 删除/注销状态（0=正常,1=异常）
     */
    @ApiModelProperty(value = "删除/注销状态（0=正常,1=异常）")
    private String del;

    /**
     * 昵称拼音
     */
    @ApiModelProperty(value = "昵称拼音")
    private String pinyin;

    /**
     * 昵称首字母
     */
    @ApiModelProperty(value = "昵称首字母")
    private String initial;

    /**
     * 是否在线 0=在线,1=下线
     */
    @ApiModelProperty(value = "是否在线 0=在线,1=下线")
    private Integer isOnline;

    /**
     * 弹框次数
     */
    @ApiModelProperty(value = "弹框次数")
    private Integer popNumber;

    /**
     * 权限状态聚合
     */
    private AuthAggregateVo authAggregate;

    /**
     * 收件人
     */
    private String receiveName;

    /**
     * 收件人手机
     */
    private String receiveMobile;

    /**
     * 收件人地址
     */
    private String receiveAddress;

}
