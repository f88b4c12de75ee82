/*
 * Manages app orders: plain lookups and edits go straight to AppOrderMapper, and every path that
 * makes an order first registers it remotely through getOrderId (orderRepo.create) and only then
 * stores the local row with addOrder. Payment confirmations, whether one-off (updateOrder, fed by
 * the WeChat Pay callback after an amount check) or recurring (updateContinuousOrder), confirm
 * remotely through orderRepo.update before marking the local row paid; for products in group
 * 2024005 they also add zero-price orders in groups 2024002 and 2024003. The continuous* jobs find
 * each channel's recurring product, list its paid orders whose opTime is today, and create a
 * follow-on order plus a charge request per order. The channel methods (chuangweiCreate, sign,
 * lianxiangCreate) post a signed parameter map, keep the returned external number in
 * thirdPartOrderId and hand back a payment link or QR code.
 */
package com.weltatro.system.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.ContentType;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.internal.util.AlipaySignature;
import com.taobao.api.ApiException;
import com.taobao.api.DefaultTaobaoClient;
import com.taobao.api.TaobaoClient;
import com.taobao.api.request.YoukuOttPayOrderAuthpayRequest;
import com.taobao.api.response.YoukuOttPayOrderAuthpayResponse;
import com.weltatro.common.constant.Constants;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.domain.iaas.ApiResult;
import com.weltatro.common.repo.DangBeiRepo;
import com.weltatro.common.repo.OrderRepo;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.QRCodeUtil;
import com.weltatro.common.utils.V3PayUtil;
import com.weltatro.common.utils.http.HttpUtils;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.domain.AppProduct;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.vo.CreateOrderReq;
import com.weltatro.system.domain.vo.LXCreateOrderResp;
import com.weltatro.system.mapper.AppOrderMapper;
import com.weltatro.system.mapper.AppProductMapper;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.service.ChuangWeiRepo;
import com.weltatro.system.service.IAppOrderService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Nearly all fields below are injected from configuration and feed the channel-specific request
 * builders; none of them is changed at runtime.
 */
@Service
public class AppOrderServiceImpl implements IAppOrderService {
    private static final Logger log = LoggerFactory.getLogger(AppOrderServiceImpl.class);

    /**
     * Passed to V3PayUtil in createOrder as the address the WeChat Pay notification is sent to;
     * callBack handles that notification.
     */
    @Value("${wx.pay.notify.url}")
    private String wxNotifyUrl;

    /**
     * In create(), each Notify / ContinuousNotify pair is chosen by product channel, with the
     * continuous URL used when the product's payType is 2 and the plain one otherwise.
     */
    @Value("${ott.tm.notify}")
    private String tmPayNotify;

    @Value("${ott.tm.continuous.notify}")
    private String tmPayContinuousNotify;

    @Value("${ott.dangbei.notify}")
    private String dangbeiPayNotify;

    @Value("${ott.dangbei.continuous.notify}")
    private String dangbeiPayContinuousNotify;

    @Value("${ott.hitv.notify}")
    private String hitvPayNotify;

    @Value("${ott.hitv.continuous.notify}")
    private String hitvPayContinuousNotify;

    /**
     * The coocaa, funshion, shafa and huan URLs have no continuous variant; create() sets them
     * regardless of payType.
     */
    @Value("${ott.coocaa.notify}")
    private String coocaaPayNotify;

    @Value("${ott.funshion.notify}")
    private String funshionPayNotify;

    @Value("${ott.shafa.notify}")
    private String shafaPayNotify;

    @Value("${ott.huan.notify}")
    private String huanPayNotify;

    /**
     * authPayUrl, appKey and secret are used together to build a new DefaultTaobaoClient in
     * createAuthPay; notifyUrl becomes that request's callback.
     */
    @Value("${pay.youku.ott.order.authpay.url}")
    private String authPayUrl;

    @Value("${pay.youku.ott.order.authpay.appKey}")
    private String appKey;

    @Value("${pay.youku.ott.order.authpay.secret}")
    private String secret;

    @Value("${pay.youku.ott.order.authpay.notify.url}")
    private String notifyUrl;

    /**
     * Sent as callbackUrl in the order sync request built by chuangweiCreate.
     */
    @Value("${ott.chuangwei.notify}")
    private String chuangweiPayNotify;

    @Value("${pay.chuangwei.app.id}")
    private String chuangweiAppId;

    /**
     * Used only as the signing key passed to chuangWeiRepo.sign; it is never put into a request
     * map itself.
     */
    @Value("${pay.chuangwei.app.key}")
    private String chuangweiAppKey;

    /**
     * Sent as contractPlanId in the contract request built by sign().
     */
    @Value("${pay.chuangwei.contract.plan.id}")
    private String chuangweiContractPlanId;

    /**
     * sign() posts the contract request here; chuangweiPlatformContractUrl below is the base of
     * the contract link handed back to the caller.
     */
    @Value("${pay.chuangwei.contract.sync.url}")
    private String chuangweiContractSyncUrl;

    @Value("${pay.chuangwei.platform.contract.url}")
    private String chuangweiPlatformContractUrl;

    /**
     * The four callback URLs from here on are forwarded unchanged in the contract request built by
     * sign().
     */
    @Value("${pay.chuangwei.sign.contract.callback.url}")
    private String chuangweiSignContractCallbackUrl;

    @Value("${pay.chuangwei.cancel.contract.callback.url}")
    private String chuangweiCancelContractCallbackUrl;

    @Value("${pay.chuangwei.first.deduct.callback.url}")
    private String chuangweiFirstDeductCallbackUrl;

    @Value("${pay.chuangwei.auto.deduct.callback.url}")
    private String chuangweiAutoDeductCallbackUrl;

    /**
     * chuangweiCreate posts order sync requests here; chuangweiPayUrl is the base of the payment
     * link it returns.
     */
    @Value("${pay.chuangwei.order.sync.url}")
    private String chuangweiOrderSyncUrl;

    @Value("${pay.chuangwei.platform.pay.url}")
    private String chuangweiPayUrl;


    /**
     * Merchant and app ids are sent in every lianxiangCreate request; lianxiangAppId is also
     * copied onto orders for channel 4024 in create().
     */
    @Value("${pay.lianxiang.mch.id}")
    private String lianxiangMchId;

    @Value("${pay.lianxiang.app.id}")
    private String lianxiangAppId;

    /**
     * RSA2 private key used by AlipaySignature.rsaSign in lianxiangCreate; like the other keys it
     * is not sent in the request.
     */
    @Value("${pay.lianxiang.private.key}")
    private String lianxiangPrivateKey;

    @Value("${ott.lianxiang.notify}")
    private String lianxiangPayNotify;

    /**
     * Sent as contractNotify only when the product's payType is 2.
     */
    @Value("${ott.lianxiang.noticeNotify}")
    private String lianxiangNoticeNotify;

    @Value("${pay.lianxiang.trade.url}")
    private String lianxiangTradeUrl;

    /**
     * Local order table; the rows it stores mirror the orders registered through orderRepo.
     */
    @Autowired
    private AppOrderMapper appOrderMapper;

    @Autowired
    private AppProductMapper appProductMapper;

    /**
     * Remote order service: create() supplies the order id used locally and update() confirms
     * payment before the local row is marked paid.
     */
    @Autowired
    private OrderRepo orderRepo;

    @Autowired
    private AppUserMapper appUserMapper;

    @Autowired
    private DangBeiRepo dangBeiRepo;

    /**
     * Provides request signing and the recurring charge call for channel 4022.
     */
    @Autowired
    private ChuangWeiRepo chuangWeiRepo;

    /**
     * Used only for the JSON posts in chuangweiCreate and sign().
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * 查询订单
     *
     * @param orderId 订单ID
     * @return 订单
     */
    @Override
    public AppOrder selectAppOrderByOrderId(String orderId) {
        return appOrderMapper.selectAppOrderByOrderId(orderId);
    }

    /**
     * 查询订单列表
     *
     * @param appOrder 订单
     * @return 订单
     */
    @Override
    public List<AppOrder> selectAppOrderList(AppOrder appOrder) {
        return appOrderMapper.selectAppOrderList(appOrder);
    }

    /**
     * 新增订单
     *
     * @param appOrder 订单
     * @return 结果
     */
    @Override
    public int insertAppOrder(AppOrder appOrder) {
        // The creation time is always overwritten here, so any value set by the caller is ignored.
        appOrder.setCreateTime(DateUtils.getNowDate());
        return appOrderMapper.insertAppOrder(appOrder);
    }

    /**
     * 修改订单
     *
     * @param appOrder 订单
     * @return 结果
     */
    @Override
    public int updateAppOrder(AppOrder appOrder) {
        // The update time is likewise always replaced with the current time.
        appOrder.setUpdateTime(DateUtils.getNowDate());
        return appOrderMapper.updateAppOrder(appOrder);
    }

    /**
     * 批量删除订单
     *
     * @param orderIds 需要删除的订单ID
     * @return 结果
     */
    @Override
    public int deleteAppOrderByOrderIds(String[] orderIds) {
        return appOrderMapper.deleteAppOrderByOrderIds(orderIds);
    }

    /**
     * 删除订单信息
     *
     * @param orderId 订单ID
     * @return 结果
     */
    @Override
    public int deleteAppOrderByOrderId(String orderId) {
        return appOrderMapper.deleteAppOrderByOrderId(orderId);
    }

    /**
     * Creates a remote and a local order at the product's list price and returns the local order
     * with a channel-specific callback URL, or null when the product is unknown or remote
     * registration fails.
     */
    @Override
    public AppOrder create(CreateOrderReq createOrderReq) {

        String productId = createOrderReq.getProductId();
        AppProduct appProduct = appProductMapper.selectAppProductById(productId);
        if (Objects.isNull(appProduct)) {
            return null;
        }
        // 创建订单
        String orderId = getOrderId(createOrderReq.getUid(), appProduct, appProduct.getPrice(), "0");
        if (!Objects.isNull(orderId)) {
            AppOrder appOrder = addOrder(appProduct, orderId, createOrderReq.getUid(), appProduct.getPrice(), "0", 0, null,null);
            String channel = appProduct.getChannel();
            // Example: a product on channel 4017 with payType 2 gets dangbeiPayContinuousNotify,
            // while the same channel with any other payType gets dangbeiPayNotify.
            if (channel.equals("4007")) {
                if (appProduct.getPayType() == 2) {
                    appOrder.setCallbackUrl(tmPayContinuousNotify);
                } else {
                    appOrder.setCallbackUrl(tmPayNotify);
                }
            } else if (channel.equals("4017") || channel.equals("4018") || channel.equals("4019")|| channel.equals("4020")) {
                if (appProduct.getPayType() == 2) {
                    appOrder.setCallbackUrl(dangbeiPayContinuousNotify);
                } else {
                    appOrder.setCallbackUrl(dangbeiPayNotify);
                }
            } else if (channel.equals("4016")) {
                if (appProduct.getPayType() == 2) {
                    appOrder.setCallbackUrl(hitvPayContinuousNotify);
                } else {
                   appOrder.setCallbackUrl(hitvPayNotify);
                }
            } else if (channel.equals("4021")) {
                // Channels 4021, 4025, 4026 and 4027 each map to a single URL with no payType
                // check.
                appOrder.setCallbackUrl(coocaaPayNotify);
            } else if (channel.equals("4025")) {
                appOrder.setCallbackUrl(funshionPayNotify);
            } else if (channel.equals("4026")) {
                appOrder.setCallbackUrl(shafaPayNotify);
            } else if (channel.equals("4027")) {
                appOrder.setCallbackUrl(huanPayNotify);
            }else if ("4024".equals(channel)) {
                appOrder.setCallbackUrl(lianxiangPayNotify);
                appOrder.setAppId(lianxiangAppId);
            }
            return appOrder;
        }

        return null;
    }

    /**
     * Confirms a one-off payment. It returns null when the order is unknown or the remote update
     * fails, and returns the order unchanged when it is already paid.
     */
    @Override
    public AppOrder updateOrder(String orderId, String thirdPartOrderId, String remark) {
        AppOrder orderInfo = appOrderMapper.selectAppOrderByOrderId(orderId);
        if (Objects.isNull(orderInfo)) {
            return null;
        }
        // 重复通知，直接返回
        if (orderInfo.getPayStatus()==1) {

            return orderInfo;
        }

        // The remote confirmation must succeed first; on failure the local row stays untouched and
        // the method returns null.
        ApiResult apiResult = orderRepo.update(orderId, thirdPartOrderId);
        if (apiResult.getSuccess()) {
            orderInfo.setPayStatus(1);
            orderInfo.setThirdPartOrderId(thirdPartOrderId);
            orderInfo.setRemark(remark);
            orderInfo.setUpdateTime(new Date());
            // The paid state is stored before any gift is created, so a later failure in the gift
            // steps leaves the order paid without rolling back.
            appOrderMapper.updateAppOrder(orderInfo);
            // 添加赠送会员
            AppProduct appProduct = appProductMapper.selectAppProductById(orderInfo.getProductId());
            // Only products in group 2024005 produce gifts. Each gift looks up a product with the
            // same channel and payType in the target group, registers it remotely at price 0 with
            // status "2", and inserts it locally with status "1", payStatus 0 and the paid order's
            // id as remark.
            if (appProduct.getGid().equals("2024005")) {
                // 赠送 2024002 组会员
                AppProduct p = new AppProduct();
                p.setChannel(appProduct.getChannel());
                p.setPayType(appProduct.getPayType());
                p.setGid("2024002");
                List<AppProduct> productList = appProductMapper.selectAppProductList(p);
                if (!CollectionUtils.isEmpty(productList)) {
                    // Only the first matching product is used; if none matches, that gift is
                    // silently skipped.
                    AppProduct present = productList.get(0);
                    String id = getOrderId(orderInfo.getUid(), present,  0L,"2");
                    if (!Objects.isNull(id)) {
                        addOrder(present, id, orderInfo.getUid(), 0L, "1", 0, orderId,null);
                    }
                }
                // 赠送 2024003 组会员
                AppProduct p1 = new AppProduct();
                p1.setChannel(appProduct.getChannel());
                p1.setPayType(appProduct.getPayType());
                p1.setGid("2024003");
                List<AppProduct> productList1 = appProductMapper.selectAppProductList(p1);
                if (!CollectionUtils.isEmpty(productList1)) {
                    AppProduct present = productList1.get(0);
                    String id = getOrderId(orderInfo.getUid(), present, 0L, "2");
                    if (!Objects.isNull(id)) {
                        addOrder(present, id, orderInfo.getUid(), 0L, "1", 0, orderId,null);
                    }
                }
            }
            return orderInfo;
        }
        return null;
    }

    /**
     * Grants a free membership of the given days without a database product. The main order is
     * built in memory (id 1011, group 2024005, payType 3) and registered remotely first; then two
     * gift orders with fixed product ids are registered and inserted; the main local row is
     * inserted last. Example: day 7 produces three remote orders, each adding 7 days.
     */
    @Override
    public AppOrder giveVipDay(String uid, String channelCode, String title, Integer day) {
        AppProduct appProduct = new AppProduct();
        appProduct.setId("1011");
        appProduct.setName(title);
        appProduct.setGid("2024005");
        appProduct.setDays(day);
        appProduct.setChannel(channelCode);
        appProduct.setPayType(3);
        String orderId = getOrderId(uid, appProduct, 0L, "2");
        // If the main remote registration fails, nothing at all is created and the method returns
        // null.
        if (!Objects.isNull(orderId)) {
            // 赠送 2024002 组会员
            AppProduct p = new AppProduct();
            // Gift ids are fixed here rather than looked up with selectAppProductList as
            // updateOrder does; the gifts reuse the caller's title, day count and payType 3.
            p.setId("2024001002");
            p.setChannel(appProduct.getChannel());
            p.setPayType(appProduct.getPayType());
            p.setGid("2024002");
            p.setName(title);
            p.setDays(day);
            String id = getOrderId(uid, p, 0L, "2");
            if (!Objects.isNull(id)) {
                // The gift's remark is the main order's id, even though the main local row is
                // inserted only after both gifts.
                addOrder(p, id, uid, 0L, "1", 0, orderId,null);
            }
            // 赠送 2024003 组会员
            AppProduct p1 = new AppProduct();
            p1.setId("2024001003");
            p1.setChannel(appProduct.getChannel());
            p1.setPayType(appProduct.getPayType());
            p1.setGid("2024003");
            p1.setName(title);
            p1.setDays(day);
            String id1 = getOrderId(uid, p1, 0L, "2");
            if (!Objects.isNull(id1)) {
                addOrder(p1, id1, uid, 0L, "1", 0, orderId,null);
            }
            // The main row is stored with payStatus 1 and the title as remark; it is returned even
            // when a gift step was skipped.
            return addOrder(appProduct, orderId, uid, 0L, "0", 1, title,null);
        }
        return null;
    }

    /**
     * Starts a WeChat Pay order: both the product and the user must exist, the order is registered
     * remotely and stored locally at the product price, and the payment parameters come from
     * V3PayUtil using the user's WeChat openid.
     */
    @Override
    public AjaxResult createOrder(CreateOrderReq createOrderReq) throws Exception {
        AppProduct appProduct = appProductMapper.selectAppProductById(createOrderReq.getProductId());
        AppUser appUser = appUserMapper.selectAppUserByUid(createOrderReq.getUid());

        if (Objects.isNull(appProduct) || Objects.isNull(appUser)) {
            return AjaxResult.error();
        }
        String orderId = getOrderId(createOrderReq.getUid(), appProduct, appProduct.getPrice(), "0");
        if (Objects.isNull(orderId)) {
            return AjaxResult.error();
        }
        addOrder(appProduct, orderId, appUser.getUid(), appProduct.getPrice(), "0", 0, null,null);


        // The price passed here is the same Long stored on the order; isPaidAmountMatched later
        // compares it with the notification's amount.total, so both must use the same unit.
        // Example: stored price 990 only matches total 990.
        Map<String, String> map = V3PayUtil.getStringStringMap(appProduct.getName(), appUser.getWxOpenId(), orderId, appProduct.getPrice(), wxNotifyUrl);
        return AjaxResult.success(map);
    }

    /**
     * Handles the WeChat Pay notification: V3PayUtil.getCallBackResult yields the plain-text JSON,
     * the order is confirmed through updateOrder only when trade_state is SUCCESS and the amount
     * matches, and a JSON acknowledgement is written back.
     */
    @Override
    public void callBack(HttpServletRequest request, HttpServletResponse response) {
        log.info("收到微信支付回调");
        Map<String, String> map = new HashMap<>(12);
        try {
            String plainText = V3PayUtil.getCallBackResult(request);
            log.info("支付通知明文 {}", plainText);
            JSONObject jsonObject = JSONUtil.parseObj(plainText);
            String outTradeNo = jsonObject.getStr("out_trade_no");
            String transaction_id = jsonObject.getStr("transaction_id");
            // A mismatched amount or any other trade state is only logged; the order keeps its
            // current pay status.
            if ("SUCCESS".equals(jsonObject.getStr("trade_state")) && isPaidAmountMatched(outTradeNo, jsonObject)) {
                updateOrder(outTradeNo, transaction_id, "微信");
            } else {
                log.info("微信支付通知未确认支付成功 {}", outTradeNo);
            }
            // The acknowledgement depends only on whether plain text was obtained, not on the
            // trade state or the result of updateOrder, so a non-paid notification still gets a
            // SUCCESS reply.
            if (StrUtil.isNotEmpty(plainText)) {
                response.setStatus(200);
                //成功应答
                map.put("code", "SUCCESS");
                map.put("message", "SUCCESS");

            } else {
                response.setStatus(500);
                //失败应答
                map.put("code", "ERROR");
                map.put("message", "签名错误");
            }
            // Status and content type are set before the body is written, because once the buffer
            // is flushed the response headers are committed.
            response.setHeader("Content-type", ContentType.JSON.toString());

            response.getOutputStream().write(JSONUtil.toJsonStr(map).getBytes(StandardCharsets.UTF_8));
            response.flushBuffer();
        } catch (Exception e) {
            // Reached by failures in decryption, parsing, updateOrder or writing the body.
            e.printStackTrace();
            // 处理失败时应答失败，微信支付会重发通知
            response.setStatus(500);
        }

    }

    /**
     * Returns true only when the order exists, the notification has an amount object, and the
     * stored price equals amount.total. An empty order id returns false without querying the
     * database. Example: price 1000 with total 990 gives false.
     */
    private boolean isPaidAmountMatched(String orderId, JSONObject notifyData) {
        AppOrder order = StrUtil.isEmpty(orderId) ? null : appOrderMapper.selectAppOrderByOrderId(orderId);
        JSONObject amount = notifyData.getJSONObject("amount");
        if (Objects.isNull(order) || Objects.isNull(amount)) {
            return false;
        }
        return Objects.equals(order.getPrice(), amount.getLong("total"));
    }

    /**
     * Ends a recurring order locally only; no remote call is made. Returns 0 when the order is
     * unknown and 1 otherwise, whatever the mapper reports.
     */
    @Override
    public int cancelContinuousOrder(String eOrderNo) {
        AppOrder continuousOrder = appOrderMapper.selectAppOrderByOrderId(eOrderNo);
        if (Objects.isNull(continuousOrder)) {
            return 0;
        }
        // Once payStatus is 2, getOrderList (which filters on payStatus 1) no longer returns this
        // order, so the renewal jobs stop charging it.
        continuousOrder.setPayStatus(2);
        continuousOrder.setUpdateTime(new Date());
        appOrderMapper.updateAppOrder(continuousOrder);

        return 1;
    }

    /**
     * Confirms a recurring payment the same way as updateOrder and also sets the next charge date,
     * buyer and salt; the gift handling for group 2024005 is the same.
     */
    @Override
    public AppOrder updateContinuousOrder(String orderId, String thirdPartOrderId, String buyer, String salt, String remark) {
        AppOrder orderInfo = appOrderMapper.selectAppOrderByOrderId(orderId);
        if (Objects.isNull(orderInfo)) {
            return null;
        }
        // 重复通知，直接返回
        if (orderInfo.getPayStatus()==1) {

            return orderInfo;
        }

        ApiResult apiResult = orderRepo.update(orderId, thirdPartOrderId);
        if (apiResult.getSuccess()) {
            orderInfo.setPayStatus(1);
            orderInfo.setThirdPartOrderId(thirdPartOrderId);
            orderInfo.setRemark(remark);
            // The next charge date counts 30 days from now, not from the order's creation;
            // Calendar handles month and year rollover.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 30);
            log.info("更新订单时间optime：{}", DateUtils.dateTime(calendar.getTime()));
            // getOrderList formats today with the same DateUtils.dateTime call, so this order is
            // picked up by the renewal job run 30 days later.
            orderInfo.setOpTime(DateUtils.dateTime(calendar.getTime()));
            orderInfo.setBuyer(buyer);
            // The salt and the third-party order id stored here are what createDangBeiAuthPay
            // later passes to dangBeiRepo.authPay.
            orderInfo.setSalt(salt);
            orderInfo.setUpdateTime(new Date());
            log.info("更新订单：{}", orderInfo);
            appOrderMapper.updateAppOrder(orderInfo);
            // 添加赠送会员
            AppProduct appProduct = appProductMapper.selectAppProductById(orderInfo.getProductId());
            if (appProduct.getGid().equals("2024005")) {
                // 赠送 2024002 组会员
                AppProduct p = new AppProduct();
                p.setChannel(appProduct.getChannel());
                p.setPayType(appProduct.getPayType());
                p.setGid("2024002");
                List<AppProduct> productList = appProductMapper.selectAppProductList(p);
                if (!CollectionUtils.isEmpty(productList)) {
                    AppProduct present = productList.get(0);
                    String id = getOrderId(orderInfo.getUid(), present,  0L,"2");
                    if (!Objects.isNull(id)) {
                        addOrder(present, id, orderInfo.getUid(), 0L, "1", 0, orderId,null);
                    }
                }
                // 赠送 2024003 组会员
                AppProduct p1 = new AppProduct();
                p1.setChannel(appProduct.getChannel());
                p1.setPayType(appProduct.getPayType());
                p1.setGid("2024003");
                List<AppProduct> productList1 = appProductMapper.selectAppProductList(p1);
                if (!CollectionUtils.isEmpty(productList1)) {
                    AppProduct present = productList1.get(0);
                    String id = getOrderId(orderInfo.getUid(), present, 0L, "2");
                    if (!Objects.isNull(id)) {
                        addOrder(present, id, orderInfo.getUid(), 0L, "1", 0, orderId,null);
                    }
                }
            }
            return orderInfo;
        }
        return null;
    }

    @Override
    public void continuousALiOrder() {
        AppProduct product = getProduct("4007");
        if (!Objects.isNull(product)) {
            List<AppOrder> appOrders = getOrderList(product.getId());
            appOrders.forEach(orderInfo -> createAuthPay(orderInfo, product));
        }
    }

    @Override
    public void continuousDangBeiOrder() {
        AppProduct product = getProduct("4017");
        if (!Objects.isNull(product)) {
            List<AppOrder> appOrders = getOrderList(product.getId());
            appOrders.forEach(orderInfo -> createDangBeiAuthPay(orderInfo, product));
        }

        AppProduct product1 = getProduct("4018");
        if(!Objects.isNull(product1)) {
            List<AppOrder> appOrders = getOrderList(product1.getId());
            appOrders.forEach(orderInfo -> createDangBeiAuthPay(orderInfo, product1));
        }
        AppProduct product2 = getProduct("4019");
        if(!Objects.isNull(product2)) {
            List<AppOrder> appOrders = getOrderList(product2.getId());
            appOrders.forEach(orderInfo -> createDangBeiAuthPay(orderInfo, product2));
        }
        AppProduct product3 = getProduct("4020");
        if(!Objects.isNull(product3)) {
            List<AppOrder> appOrders = getOrderList(product3.getId());
            appOrders.forEach(orderInfo -> createDangBeiAuthPay(orderInfo, product3));
        }
    }

    @Override
    public void continuousChuangWeiOrder() {
        AppProduct product = getProduct("4022");
        if (!Objects.isNull(product)) {
            List<AppOrder> appOrders = getOrderList(product.getId());
            appOrders.forEach(orderInfo -> createChuangWeiAuthPay(orderInfo, product));
        }
    }

    @Override
    public AjaxResult chuangweiCreate(CreateOrderReq createOrderReq) {
        if (StringUtils.isBlank(createOrderReq.getOrderId())
                || Objects.isNull(createOrderReq.getProductId())
                || Objects.isNull(createOrderReq.getUid())) {
            return AjaxResult.error("参数错误");
        }

        String productId = createOrderReq.getProductId();
        AppProduct appProduct = appProductMapper.selectAppProductById(productId);
        if (Objects.isNull(appProduct)) {
            return null;
        }
        AppOrder appOrder = appOrderMapper.selectAppOrderByOrderId(createOrderReq.getOrderId());

        if (Objects.isNull(appOrder)) {
            return null;
        }

        // 订单已同步且未支付，直接返回支付链接
        if (StringUtils.isNotBlank(appOrder.getThirdPartOrderId()) && appOrder.getPayStatus()==0) {
            Map<String, String> param = new HashMap<>();
            param.put("appId", chuangweiAppId);
            param.put("skyOrderNo", appOrder.getThirdPartOrderId());

            // This map is used only to compute the signature over appId and skyOrderNo.
            String contractSignStr = chuangWeiRepo.sign(param, chuangweiAppKey);
            param.put("sign", contractSignStr);

            // The link is the base URL followed by appId, skyOrderNo and sign, appended as they
            // are. Example: base?appId=A&skyOrderNo=S&sign=X.
            StringBuilder notify =  new StringBuilder(chuangweiPayUrl);
            notify.append("?");
            notify.append("appId=").append(chuangweiAppId);
            notify.append("&skyOrderNo=").append(appOrder.getThirdPartOrderId());
            notify.append("&sign=").append(contractSignStr);

            Map<String, String> param1 = new HashMap<>();
            param1.put("url", notify.toString());
            param1.put("orderId", createOrderReq.getOrderId());
            return AjaxResult.success(param1);
        }

        Map<String, String> param = new HashMap<>();
        // WXPAY maps to payType "1"; any other value, null included, maps to "2".
        if ("WXPAY".equals(createOrderReq.getPayType())) {
            param.put("payType", "1");
        } else {
            param.put("payType", "2");
        }
        param.put("appId", chuangweiAppId);
        param.put("orderNo", createOrderReq.getOrderId());
        param.put("productName", appProduct.getName());
        param.put("payMoney", appProduct.getPrice().toString());

        // Creation time is sent as epoch milliseconds.
        long now = new Date().getTime();
        param.put("createTime", now + "");

        param.put("callbackUrl", chuangweiPayNotify);
        param.put("userAccount", createOrderReq.getUid());

        // The signature is computed before the sign entry is added, so it covers every other
        // field; any field added after this line would not be signed.
        String sign = chuangWeiRepo.sign(param, chuangweiAppKey);
        param.put("sign", sign);

        log.info("request ChuangWei 订单信息同步 : {}", param);

        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<Map<String, String>> httpEntity = new HttpEntity<>(param, httpHeaders);

        ResponseEntity<String> requestResult = restTemplate.postForEntity(chuangweiOrderSyncUrl, httpEntity, String.class);

        HttpStatus statusCode = requestResult.getStatusCode();

        // A status other than 200 or a response code other than S0000 falls through to the generic
        // error at the end.
        if (HttpStatus.OK.equals(statusCode)) {
            log.info("request ChuangWei result : {}", JSON.toJSONString(requestResult.getBody()));
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(requestResult.getBody());

            String code = jsonObject.getString("code");

            if ("S0000".equals(code)) {

                // data arrives as a JSON string and is parsed a second time to read skyOrderNo.
                String data = jsonObject.getString("data");
                com.alibaba.fastjson.JSONObject dataJsonObject = com.alibaba.fastjson.JSONObject.parseObject(data);
                String skyOrderNo = dataJsonObject.getString("skyOrderNo");

                Map<String, String> param1 = new HashMap<>();
                param1.put("appId", chuangweiAppId);
                param1.put("skyOrderNo", skyOrderNo);

                String contractSignStr = chuangWeiRepo.sign(param1, chuangweiAppKey);
                param1.put("sign", contractSignStr);

                StringBuilder notify =  new StringBuilder(chuangweiPayUrl);
                notify.append("?");
                notify.append("appId=").append(chuangweiAppId);
                notify.append("&skyOrderNo=").append(skyOrderNo);
                notify.append("&sign=").append(contractSignStr);

                QRCodeUtil.generateQRCode(notify.toString());

                Map<String, String> param2 = new HashMap<>();
                param2.put("url", notify.toString());
                param2.put("orderId", createOrderReq.getOrderId());

                // Storing skyOrderNo is what lets the next call take the reuse branch above.
                appOrder.setThirdPartOrderId(skyOrderNo);
                appOrderMapper.updateAppOrder(appOrder);

                return AjaxResult.success(param2);
            }

        }

        return AjaxResult.error();
    }

    /**
     * Creates the next recurring order for a due order and asks the Taobao client to charge it.
     * Remote registration uses the product's current price, while the local row copies the
     * previous order's price.
     */
    private void createAuthPay(AppOrder continuousOrder, AppProduct product) {
        String orderId = getOrderId(continuousOrder.getUid(), product, product.getPrice(), "0");
        if (!Objects.isNull(orderId)) {
            // Renewals chain back to the first order. Example: renewal B of order A records A;
            // when B is due, renewal C also records A, because B's originalOrderNo is already set.
            String originalOrderNo = continuousOrder.getOriginalOrderNo();
            if (StringUtils.isBlank(originalOrderNo)) {
                originalOrderNo = continuousOrder.getOrderId();
            }
            AppOrder appOrder = addOrder(product, orderId, continuousOrder.getUid(), continuousOrder.getPrice(), "0", 0, null, originalOrderNo);
            TaobaoClient client = new DefaultTaobaoClient(authPayUrl, appKey, secret);
            YoukuOttPayOrderAuthpayRequest req = new YoukuOttPayOrderAuthpayRequest();
            req.setBuyer(continuousOrder.getUid());
            // 原始订单
            req.setOriginalOrderNo(originalOrderNo);
            req.setOrderNo(appOrder.getOrderId());
            // Concatenating with an empty string turns the product id into the String the request
            // expects.
            req.setProductId(continuousOrder.getProductId()+"");
            req.setCallbackUrl(notifyUrl);
            YoukuOttPayOrderAuthpayResponse rsp = null;
            try {
                rsp = client.execute(req);
            } catch (ApiException e) {
                e.printStackTrace();
                return;
            }
            System.out.println(rsp.getBody());
            log.info("阿里连续包月扣款请求");
        }

    }

    /**
     * Same chaining as createAuthPay; the charge call passes the new order id, the product price
     * as text, and the thirdPartOrderId and salt that updateContinuousOrder stored on the previous
     * order.
     */
    private void createDangBeiAuthPay(AppOrder continuousOrder, AppProduct product) {
        String orderId = getOrderId(continuousOrder.getUid(), product, product.getPrice(), "0");
        if (!Objects.isNull(orderId)) {
            String originalOrderNo = continuousOrder.getOriginalOrderNo();
            if (StringUtils.isBlank(originalOrderNo)) {
                originalOrderNo = continuousOrder.getOrderId();
            }
            addOrder(product, orderId, continuousOrder.getUid(), continuousOrder.getPrice(), "0", 0, null, originalOrderNo);
            dangBeiRepo.authPay(orderId, product.getPrice()+"", continuousOrder.getThirdPartOrderId(), continuousOrder.getSalt());
        }
    }

    /**
     * Same chaining again; the freshly inserted order object is handed to chuangWeiRepo.authPay,
     * which builds the charge request itself.
     */
    private void createChuangWeiAuthPay(AppOrder continuousOrder, AppProduct product) {
        String orderId = getOrderId(continuousOrder.getUid(), product, product.getPrice(), "0");
        if (!Objects.isNull(orderId)) {
            String originalOrderNo = continuousOrder.getOriginalOrderNo();
            if (StringUtils.isBlank(originalOrderNo)) {
                originalOrderNo = continuousOrder.getOrderId();
            }
            AppOrder appOrder = addOrder(product, orderId, continuousOrder.getUid(), continuousOrder.getPrice(), "0", 0, null, originalOrderNo);
            chuangWeiRepo.authPay(appOrder);
            log.info("阿里连续包月扣款请求");
        }
    }

    @Override
    public AjaxResult sign(CreateOrderReq createOrderReq) {

        if (StringUtils.isBlank(createOrderReq.getChannel()) || Objects.isNull(createOrderReq.getProductId())) {
            return AjaxResult.error("参数错误");
        }

        String productId = createOrderReq.getProductId();
        AppProduct appProduct = appProductMapper.selectAppProductById(productId);
        if (Objects.isNull(appProduct)) {
            log.info("createContinuousOrder find product is null ! param = {}", JSON.toJSONString(createOrderReq));
            return null;
        }

        String orderId = getOrderId(createOrderReq.getUid(), appProduct, appProduct.getPrice(), "0");
        if (!Objects.isNull(orderId)) {
            AppOrder appOrder = addOrder(appProduct, orderId, createOrderReq.getUid(), appProduct.getPrice(), "0", 0, null,null);

            Map<String, String> param = new HashMap<>();
            // Same mapping as chuangweiCreate: WXPAY gives contract type "1", anything else "2".
            if ("WXPAY".equals(createOrderReq.getPayType())) {
                param.put("contractType", "1");
            } else {
                param.put("contractType", "2");
            }
            param.put("appId", chuangweiAppId);
            param.put("contractNo", appOrder.getOrderId());
            param.put("contractPlanId", chuangweiContractPlanId);
            param.put("firstDeductMoney", appOrder.getPrice().toString());

            long now = new Date().getTime();
            param.put("createTime", now + "");

            param.put("signContractCallbackUrl", chuangweiSignContractCallbackUrl);
            param.put("cancelContractCallbackUrl", chuangweiCancelContractCallbackUrl);
            param.put("firstDeductCallbackUrl", chuangweiFirstDeductCallbackUrl);
            param.put("autoDeductCallbackUrl", chuangweiAutoDeductCallbackUrl);
            param.put("userAccount", appOrder.getUid());

            // As in chuangweiCreate, the signature is taken before sign is added and so covers all
            // other fields.
            String sign = chuangWeiRepo.sign(param, chuangweiAppKey);
            param.put("sign", sign);

            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<Map<String, String>> httpEntity = new HttpEntity<>(param, httpHeaders);

            ResponseEntity<String> requestResult = restTemplate.postForEntity(chuangweiContractSyncUrl, httpEntity, String.class);

            HttpStatus statusCode = requestResult.getStatusCode();

            if (HttpStatus.OK.equals(statusCode)) {
                log.info("request ChuangWei result : {}", JSON.toJSONString(requestResult.getBody()));
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(requestResult.getBody());

                String code = jsonObject.getString("code");

                if ("S0000".equals(code)) {

                    String data = jsonObject.getString("data");
                    com.alibaba.fastjson.JSONObject dataJsonObject = com.alibaba.fastjson.JSONObject.parseObject(data);
                    String skyContractNo = dataJsonObject.getString("skyContractNo");

                    Map<String, String> param1 = new HashMap<>();
                    param1.put("appId", chuangweiAppId);
                    param1.put("skyContractNo", skyContractNo);

                    // The link signature covers only appId and skyContractNo.
                    String contractSignStr = chuangWeiRepo.sign(param1, chuangweiAppKey);
                    param1.put("sign", contractSignStr);

                    StringBuilder notify =  new StringBuilder(chuangweiPlatformContractUrl);
                    notify.append("?");
                    notify.append("appId=").append(chuangweiAppId);
                    notify.append("&skyContractNo=").append(skyContractNo);
                    notify.append("&sign=").append(contractSignStr);

                    // The QR code encodes the same link that is returned as notify.
                    String QRCode = QRCodeUtil.generateQRCode(notify.toString());

                    Map<String, String> param2 = new HashMap<>();
                    param2.put("QRCode", QRCode);
                    param2.put("orderId", orderId);
                    param2.put("notify", notify.toString());

                    // The contract number becomes the order's thirdPartOrderId so later contract
                    // callbacks can be matched to this order.
                    appOrder.setThirdPartOrderId(skyContractNo);
                    appOrderMapper.updateAppOrder(appOrder);

                    return AjaxResult.success(param2);
                }
            }
        }

        return AjaxResult.error();
    }

    @Override
    public AjaxResult lianxiangCreate(CreateOrderReq createOrderReq) {
        log.info("lianxiangCreate: {}",createOrderReq.toString());

        if (Objects.isNull(createOrderReq.getProductId())) {
            return AjaxResult.error("参数错误");
        }

        String productId = createOrderReq.getProductId();
        AppProduct appProduct = appProductMapper.selectAppProductById(productId);
        if (Objects.isNull(appProduct)) {
            log.info("createContinuousOrder find product is null ! param = {}", JSON.toJSONString(createOrderReq));
            return null;
        }

        String orderId = getOrderId(createOrderReq.getUid(), appProduct, appProduct.getPrice(), "0");
        if (!Objects.isNull(orderId)) {
            AppOrder appOrder = addOrder(appProduct, orderId, createOrderReq.getUid(), appProduct.getPrice(), "0", 0, null, null);

            // TreeMap keeps the keys in ascending order, which the signing loop below relies on to
            // build the string in key order.
            SortedMap<String, Object> param = new TreeMap<>();
            param.put("mchId", lianxiangMchId);
            param.put("appId", lianxiangAppId);
            param.put("nonce", UUID.randomUUID().toString());
            param.put("timestamp", String.valueOf(System.currentTimeMillis()));
            param.put("version", "1.0");
            param.put("signType", "RSA2");
            param.put("mchNo", appOrder.getOrderId());
            // The amount is sent as an int in the same unit as the stored price.
            param.put("payAmount", appOrder.getPrice().intValue());
            param.put("goodsName", appProduct.getName());
            param.put("goodsCode", appProduct.getId());
            param.put("productCode", "COLLECT_CODE");
            param.put("payNotify", lianxiangPayNotify);

            // Recurring products add contract fields; putting productCode again replaces
            // COLLECT_CODE with ALI_DK_SC in the map.
            if (appProduct.getPayType() == 2){
                //  创建连续包月订单
                AppUser appUser = appUserMapper.selectAppUserByUid(createOrderReq.getUid());

                param.put("userId", appUser.getUid());
                param.put("userAccount", appUser.getEid());
                param.put("productCode", "ALI_DK_SC");
                param.put("productId", "COLLECT_DK_CODE");
                param.put("deductionPeriod", "1");
                param.put("deductionFee", appProduct.getPrice());
                param.put("contractNotify", lianxiangNoticeNotify);
            }


            // 按键名排序拼接非空参数作为待签名串
            Set<Map.Entry<String, Object>> entries = param.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            List<String> values = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();

                String k = String.valueOf(entry.getKey());
                String v = String.valueOf(entry.getValue());
                if (StringUtils.isNotBlank(k) && StringUtils.isNotBlank(v)) {
                    values.add(k + "=" + v);
                }
            }

            String str = StringUtils.join(values, "&");

            String sign = null;

            try {
                // AlipaySignature.rsaSign with RSA2 signs with SHA256withRSA; a failure returns an
                // error while the local order remains stored.
                sign = AlipaySignature.rsaSign(str, lianxiangPrivateKey, "UTF-8", "RSA2");
            } catch (AlipayApiException e) {
                e.printStackTrace();
                return AjaxResult.error();
            }

            // sign is added after signing, so it is not part of the signed string; the JSON body
            // includes it together with every other entry.
            param.put("sign", sign);

            String msgBody = com.alibaba.fastjson.JSONObject.toJSONString(param);

            log.info("lianxiang  notify order verify msgBody : {}", msgBody);

            String response = null;

            try {
                // The body is sent as UTF-8 JSON; an IOException returns an error and leaves the
                // stored order unpaid.
                response = HttpUtils.httpPost(lianxiangTradeUrl, "application/json; charset=UTF-8", msgBody, 5000, 5000, null);
            } catch (IOException e) {
                e.printStackTrace();
                return AjaxResult.error();
            }

            log.info("lianxiang  notify order verify data : {}", response);

            com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(response);

            String code = obj.getString("code");

            if ("10000".equals(code)) {

                com.alibaba.fastjson.JSONObject data = obj.getJSONObject("data");

                // The response carries our order id, the QR code and the product price, not the
                // trade URL itself.
                String tradeUrl = data.getString("tradeUrl");
                String qrCode = QRCodeUtil.generateQRCode(tradeUrl);

                LXCreateOrderResp resp = new LXCreateOrderResp();
                resp.setOrderId(orderId);
                resp.setQrCode(qrCode);
                resp.setPrice(appProduct.getPrice());

                return AjaxResult.success(resp);
            }

            return AjaxResult.error(obj.getString("message"));
        }

        return null;
    }

    /**
     * 查询今日到期的已支付订单
     *
     * @param productId 产品ID
     * @return 订单列表
     */
    private List<AppOrder> getOrderList(String productId) {
        // The filter matches the product, payStatus 1 and an opTime equal to today's
        // DateUtils.dateTime text, the format updateContinuousOrder writes.
        AppOrder appOrder = new AppOrder();
        appOrder.setProductId(productId);
        appOrder.setOpTime(DateUtils.dateTime(new Date()));
        appOrder.setPayStatus(1);
        return appOrderMapper.selectAppOrderList(appOrder);
    }

    /**
     * Finds the recurring product (payType 2, status 0) for a channel and uses only the first
     * match; null makes the calling job skip that channel.
     */
    private AppProduct getProduct(String channelCode ) {
        AppProduct appProduct = new AppProduct();
        appProduct.setChannel(channelCode);
        appProduct.setPayType(2);
        appProduct.setStatus(0);
        List<AppProduct> appProducts = appProductMapper.selectAppProductList(appProduct);
        if (CollectionUtils.isEmpty(appProducts)) {
            return null;
        }
        return appProducts.get(0);
    }

    /**
     * Registers an order with the remote order service and returns its id as text, or null when
     * the call is not successful. Price and status vary by caller: list price with "0" for
     * purchases, 0 with "2" for gifts. The callback URL and passback params are always empty.
     */
    private String getOrderId(String uid, AppProduct appProduct, Long price, String status) {
        Map<String, Object> param = new HashMap<>();
        param.put("bizCode", Constants.BIZ_CODE);
        param.put("uid", uid);
        param.put("pid", appProduct.getId());
        param.put("price", price);
        param.put("title", appProduct.getName());
        param.put("gid", appProduct.getGid());
        param.put("type", Constants.ORDER_TYPE);
        param.put("addDays", appProduct.getDays());
        param.put("status", status);
        param.put("insertAuth", "true");
        param.put("callbackUrl", "");
        param.put("passbackParams", "");
        param.put("dist", appProduct.getChannel());

        // authParam repeats the product's group, days and channel and is sent as the single entry
        // of authList.
        Map<String, Object> authParam = new HashMap<>();
        authParam.put("bizCode", Constants.BIZ_CODE);
        authParam.put("uid", uid);
        authParam.put("pid", appProduct.getId());
        authParam.put("gid", appProduct.getGid());

        authParam.put("type", Constants.ORDER_TYPE);
        authParam.put("title", appProduct.getName());
        authParam.put("addDays", appProduct.getDays());
        authParam.put("channelCode", appProduct.getChannel());


        param.put("authList", Collections.singletonList(authParam));

        // The channel is also passed separately; the result's data is read as a map holding the
        // new order's id.
        ApiResult apiResult = orderRepo.create(param, appProduct.getChannel());

        if (apiResult.getSuccess()) {
            Map<String, Object> orderMap = (Map<String, Object>) apiResult.getData();
            return orderMap.get("id").toString();
        }

        return null;
    }

    /**
     * Builds the local row from the product plus the given id, user, price, status, pay status,
     * remark and original order number, then inserts it and returns the same object. Price is a
     * separate argument so gifts can be stored at 0 and renewals at the previous order's price.
     * Callers that learn a third-party number later set it on the returned object and call
     * updateAppOrder.
     */
    private AppOrder addOrder(AppProduct appProduct, String orderId, String uid, Long price, String status, Integer payStatus, String remark, String originalOrderNo) {
        AppOrder appOrder = new AppOrder();
        appOrder.setOrderId(orderId);
        appOrder.setProductId(appProduct.getId());
        appOrder.setUid(uid);
        appOrder.setChannel(appProduct.getChannel());
        appOrder.setTitle(appProduct.getName());
        appOrder.setPayStatus(payStatus);
        appOrder.setPayType(appProduct.getPayType());
        appOrder.setAddDays(appProduct.getDays());
        appOrder.setPrice(price);
        appOrder.setCreateTime(new Date());
        appOrder.setUpdateTime(new Date());
        appOrder.setRemark(remark);
        appOrder.setStatus(status);
        appOrder.setOriginalOrderNo(originalOrderNo);
        appOrderMapper.insertAppOrder(appOrder);

        return appOrder;
    }
}
