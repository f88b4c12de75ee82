/*
 * Shared constants: Redis key prefixes and lock keys for user learning records, weekly ranking,
 * login tokens, scan logins, verification codes, fans and reading records; keys for unread and lit
 * message records; payment channel codes; payment API response codes; result status words; and a
 * product id.
 */
package com.weltatro.common.constant;

/**
 * The prefix constants are joined with a suffix, as the login token comment notes, to form the
 * full Redis key.
 */
public class BaseConstant {

    /**
     * 并发所需的redis锁————————————————————————————————————————————————————————————————
     */

    //用户学习记录redis锁
    public static  String USER_REDIS_LOCK_KEY = "cn:school:user:lock_key_";

    //周排名更新学习时长redis锁
    public static  String WEEK_RANK_LOCK_KEY = "cn:school:week:rank:lock_key";

    //用户登录token的前缀,组装后缀在前面加这个
    public static  String USER_LOGIN_TOKEN_PREFIX = "cn:base:user:token_";

    //用户登录基础平台扫码后的key前缀
    public static String USER_SCAN_KEY_PREFIX ="cn:base:user:scan_key_";

    //验证码
    public static String VERIFICATION_CODE_PREFIX = "cn:school:verification_code_mobile_no_";

    //增加粉丝锁
    public static String ADD_USER_FANS_LOCK_KEY = "cn:school:user:fans";

    //添加阅读锁
    public static String ADD_WARE_RECORD_LOCK_KEY = "cn:school:reader:add:ware:record";

    /**
     * 消息相关
     */

    //没有去看的新消息
    public static final String NEW_MESSAGE_RECORD_KEY_PREFIX = "cn:school:user:new_message_record_";

    //已点亮过的消息
    public static final String USER_SAVE_MESSAGE_RECORD_PREFIX = "cn:school:user:save_message_record_";

    /**
     * 支付相关
     */
    //支付的渠道
    public static final String PAY_APP_CHANNEL ="yfklxt";
    // Jihe 支付渠道编码
    public static String KLXT_Jihe_CHANNEL_CODE = "4014";

    // Simini 支付渠道编码
    public static String KLXT_Simini_CHANNEL_CODE = "4015";


    /**
     * coocaa支付接口的常量
     */
    // CP支付，接口调用成功
    public static final String COOCAA_RESP_CODE_SUCCESS = "0000";
    // CP支付，接口调用失败
    public static final String COOCAA_RESP_CODE_FAILURE = "1001";
    // 货到付款特殊状态码
    public static final String COOCAA_RESP_CODE_PAY_ON_DELIVERY = "1111";

    /**
     * 结果状态
     */
    public static final String SUCCESS = "success";
    /**
     * FAILURE ("failure") and FAIL ("fail") are different strings, so a comparison must use the
     * one the peer actually sends.
     */
    public static final String FAILURE = "failure";
    /**
     * TRUE is the text "true", not a boolean.
     */
    public static final String TRUE = "true";
    public static final String FAIL = "fail";


    /**
     * YunOS 持续销售产品ID
     */
    public static final long YUN_OS_CONTINUOUS_PRODUCT_ID = 100067L;


}
