/*
 * Drives the /ott payment callback endpoints and the scheduled renewal jobs, checking the
 * app_order row and the granted access after each. Orders are created through /app/order by
 * newOrder on products seeded by product, then a helper per callback (coocaa, dangbeiContinuous,
 * tm, or a direct post) builds the request signed the way that endpoint checks it, with the right
 * key or a deliberately wrong one. Renewal tests seed a paid continuous order due today with
 * dueOrder, run the scheduler or service method directly, and use next to find the follow-on order
 * linked by original_order_no. Output capture lets them read what the job logged, and expire reads
 * the granted expiry through AuthRepo.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.repo.AuthRepo;
import com.weltatro.outside.OutsideServer;
import com.weltatro.system.service.IAppOrderService;
import com.weltatro.web.scheduler.OrderScheduler;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** 支付回调 P1–P8、连续包月扣款 R1、R2 与 SV11 */
@ExtendWith(OutputCaptureExtension.class)
class PayNotifyJobsTest extends WebTestBase
{
    /** 天猫私钥（公钥为 tm.pay.public.key） */
    private static final String TM_PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDCVOr1HUYg1xsebyKvwwZ8v0TlFgtj1NjQ0b+iG++lGPKc/V0InxR+qXSutbvVL9D056tIpt5GfI35DEdcp8Pqr7B3nIqEXnBXDt53S40oOjXrF/t47MhLwF/W1h6BKG+wXYXCYqK+nFwele+380aJZEoPX3XMTArsQiyPAorWNiAkpvKQXVz87VjvoMeK/ZtVrXA+5Zh72rXZVQav6k+7B3h83MmfmZc9DiDfEcmXFzZNB1q1pFYU3It1cwRHr1Rp9duOg84BIx+nDagrGqg8+nuRI0LV46Rjf7Wr6aB+SebEUjLfUVcSzsZtU7SYCPrMjlCxq2GASgbzzNuVpjl1RnGIQPFHurNIWS1StZxVuqoND0c3fNDXXJrw8A6aaS2U/T9QzJp8Xzeza28iuugmwGbYU5BYbQVT7yZqAND00DVHFzv39gBSabnDENbXgnahW+dzxGsDIsvaaflrHx7USyBPSi58beWB0kQC+63Q0lNpdAmz3X3DC7Cgc4BJozq3LLexNIrdbm12n9eOvta08LeprfpjSpGg+PAENHi24VL73LBGOji99nKW/QhpjR8QHO/iaV07YQqahUU7OuQu/TAFlHY5L6ws/M3c9ISdKyZpZ725imesy8+6Sqs+l2/b5Ow73ItcbvvlfUI0PJ1VOnXRp5Z6SaCp599o4ZGwEcyg+7ruLNmDZgJOuUWta+oZh1BtzjHfSh6mEFNNg+SKs50bSVFTYA/OnUXKuQSkIxnQ9w/6RICz7IuTkkTowt2KLmeNglMiF+xpNZNfHhU58iCS5XWLGs07UVuTrlwqV1r1brT0K34HqSGo5LprN7JTzUDzvszfdb9WDdSCi0L3ok+tcdQKbGxjZDW9oiKCbXHJFu9KjBmWj3sMjI2sUO4z2ugAk5nQ2Z1Q5H9xA51WEGR+XUi/7PJCICtLbJDyNfr26FQasCQ1QtkAgjLVjK6/6TWI76e5R3vzJyOGydpAYbqDprMNg7KQJYnz5NCLEfk+TTWXlINkPwDQ+Q6WuRjTD8v6i3R4HrAaST5EJh6f5aVUbBFg75ewPJMiXFLAJ3a0p5/RJU2lSUu+2vKdjAXV/0519Hto/E4LcANx+j03hbQI4r7dCgZgtdcNaHTOVLe7X4QbnISgDS7Im2BFY0qPOf10rQ63oiYcMBG8m4KK1tNX8/uDXZ7ZqAyHa1q8mI+zqQEgD3+G9XNwspfi78jydmp6HnOXgrKiqCEsBuUcUCAIjmAvU0Ix9hxtCbRhvhEcwc+aRhUrz100wpQ+oVbEOgf4rnRiXVrnN8oO0PVAU4ltvPz722mt5aJJe80uEaC1DdlDq6GJc5jkPqTbcid5hus7EAKERhysYkgzjCU0u7XJvaHb4vtJcd76zvkKjwMRG1To9ePLtKH3+30vmKgUJBKitDux4UhGR6nnyOP+slIHa1uoqj9s0LcvWoHtggJx14oM+dKn67Z5dhYY4UI0/RG9LB/vGHHwDNqjQT8qwoGsQGSYIiIKz8ffef8NReqKsbd3eHogKnM+zV+SQ2lHkRqqPg2fj0U4AD5ZNv7TyW6l691iLIfrne==";
    /**
     * App id and key that coocaa signs with; they must match what the server verifies against.
     */
    private static final String COOCAA_APP_ID = "cw20240001", COOCAA_KEY = "e0ff39eafb69121905464b58f3c6f57c";
    /**
     * Both keys are concatenated into the signature text of the dangbei callbacks, the apply key
     * only in the single payment one.
     */
    private static final String DB_APPLY_KEY = "121768ac485676ecfbfc2c476178eb7b", DB_SIGN_KEY = "95188a75699ee30cab88ef9932f865ba";
    /**
     * One day in milliseconds, 86,400,000, for the expiry window checks.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private AuthRepo authRepo;
    @Autowired
    private OrderScheduler scheduler;
    @Autowired
    private IAppOrderService appOrderService;

    @Test
    void p1_coocaaNotifyPaysAndGrantsDays() throws Exception
    {
        // The product grants gid 2024002 for 30 days, which the expiry window below relies on.
        String uid = unique("t4u"), orderId = newOrder(uid, product("4021", 1, "2024002", 1500));
        assertThat(coocaa("/ott/chuangwei/notify", orderId, true)).isEqualTo("OK");
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("third_part_order_id", "SKY" + orderId).containsEntry("remark", "创维");
        // Accepting 29 to 31 days from now leaves room for the time between granting and checking.
        assertThat(expire(uid, "2024002")).isBetween(System.currentTimeMillis() + 29 * DAY, System.currentTimeMillis() + 31 * DAY);
    }

    @Test
    void p2_coocaaSignContractStartsFirstDeduction() throws Exception
    {
        // signedContract goes through the signing endpoint, so the order already has the contract
        // number the callback below refers to.
        String orderId = signedContract(product("4022", 2, "2024002", 1500));
        String sky = (String) order(orderId).get("third_part_order_id");
        // The callback passes both the order id and the contract number stored on that order.
        assertThat(coocaa("/ott/chuangwei/signContract/notify", true, "outContractNo", orderId, "skyContractNo", sky,
                "signContractTime", "1700000000000")).isEqualTo("OK");
        // Signing alone leaves the order unpaid but sets op_time to 30 days ahead and keeps the
        // contract number.
        assertThat(order(orderId)).containsEntry("op_time", in30Days()).containsEntry("pay_status", 0).containsEntry("third_part_order_id", sky);
    }

    @Test
    void p3_coocaaFirstAndAutoDeductPayContinuousOrders() throws Exception
    {
        // Two contract (pay type 2) orders, one paid by the first-deduction callback and one by
        // the automatic one.
        String first = newOrder("4022", 2), auto = newOrder("4022", 2);
        assertThat(coocaa("/ott/chuangwei/firstDeduct/notify", first, true)).isEqualTo("OK");
        assertThat(coocaa("/ott/chuangwei/autoDeduct/notify", auto, true)).isEqualTo("OK");
        for (String id : new String[] { first, auto })
        {
            assertThat(order(id)).containsEntry("pay_status", 1).containsEntry("op_time", in30Days()).containsEntry("third_part_order_id", "SKY" + id);
        }
    }

    @Test
    void p4_dangbeiNotifyPays() throws Exception
    {
        String orderId = newOrder("4017", 1);
        // datastr carries the order id twice: prefixed with DB as Out_trade_no and bare as
        // User_no.
        String data = "{\"start\":\"success\",\"Out_trade_no\":\"DB" + orderId + "\",\"User_no\":\"" + orderId + "\",\"Pay_user\":\"pu1\"}";
        // MD5 over Out_trade_no, User_no, start, the apply key, Pay_user and the sign key,
        // concatenated in that order with no separators.
        String sign = DigestUtils.md5Hex("DB" + orderId + orderId + "success" + DB_APPLY_KEY + "pu1" + DB_SIGN_KEY);
        // Status "1" means accepted; the rejected replay below gets "2".
        assertThat(call(post("/ott/dangbei/notify").param("datastr", data).param("sign", sign)).getString("status")).isEqualTo("1");
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("third_part_order_id", "DB" + orderId).containsEntry("remark", "当贝");
        // 签名覆盖订单号：同一签名换成别的订单号不能让那个订单支付
        String other = newOrder("4017", 1);
        // Only User_no is changed to the other order, so the old sign no longer matches the new
        // datastr.
        String replay = data.replace("\"User_no\":\"" + orderId, "\"User_no\":\"" + other);
        assertThat(call(post("/ott/dangbei/notify").param("datastr", replay).param("sign", sign)).getString("status")).isEqualTo("2");
        assertThat(order(other)).containsEntry("pay_status", 0);
    }

    @Test
    void p5_dangbeiContinuousOpenThenCancel() throws Exception
    {
        String orderId = newOrder("4017", 2);
        // 不带签名密钥的签名不能开通
        assertThat(dangbeiContinuous(orderId, "1", "")).isFalse();
        assertThat(order(orderId)).containsEntry("pay_status", 0);
        // Status "1" with the correct key opens the contract and marks the order paid.
        assertThat(dangbeiContinuous(orderId, "1")).isTrue();
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("third_part_order_id", "DBC" + orderId)
                .containsEntry("salt", "s1").containsEntry("op_time", in30Days());
        // Status "0" closes it, which sets pay_status to 2.
        assertThat(dangbeiContinuous(orderId, "0")).isTrue();
        assertThat(order(orderId)).containsEntry("pay_status", 2);
    }

    @Test
    void p6_funshionNotifyPays() throws Exception
    {
        String orderId = newOrder("4025", 1);
        // The sign field is the order payload encrypted with AES/ECB under
        // OutsideServer.FUNSHION_APP_KEY and Base64 encoded; the server decrypts it to learn which
        // order was paid.
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(OutsideServer.FUNSHION_APP_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String sign = Base64.getEncoder().encodeToString(c.doFinal(("{\"appOrderCode\":\"" + orderId + "\",\"orderCode\":\"FX" + orderId
                + "\",\"orderStatus\":\"success\"}").getBytes(StandardCharsets.UTF_8)));
        JSONObject res = call(post("/ott/funshion/notify").contentType(MediaType.APPLICATION_JSON)
                .content("{\"appPkgName\":\"com.weltatro.tv\",\"sign\":\"" + sign + "\"}"));
        // retCode 200 is the success answer of this endpoint.
        assertThat(res.getIntValue("retCode")).isEqualTo(200);
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("third_part_order_id", "FX" + orderId).containsEntry("remark", "风行");
    }

    @Test
    void p7_tmallNotifyPayThenRefund() throws Exception
    {
        String orderId = newOrder("4007", 1);
        // A pay_finish callback pays the order.
        assertThat(tm("/ott/tm/notify", orderId, "pay_finish", true)).isTrue();
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("remark", "阿里");
        // A later refund_finish on the same order only changes the remark to the refund text; the
        // reply is not checked.
        tm("/ott/tm/notify", orderId, "refund_finish", true);
        assertThat(order(orderId)).containsEntry("remark", "已退款");
    }

    @Test
    void p8_tmallContinuousPayThenCancel() throws Exception
    {
        String orderId = newOrder("4007", 2);
        assertThat(tm("/ott/tm/continuous/notify", orderId, "pay_finish", true)).isTrue();
        // The buyer from the callback is stored and op_time moves 30 days ahead.
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("buyer", "buyer" + orderId).containsEntry("op_time", in30Days());
        // auth_close_by_user cancels the continuous contract, setting pay_status 2.
        assertThat(tm("/ott/tm/continuous/notify", orderId, "auth_close_by_user", true)).isTrue();
        assertThat(order(orderId)).containsEntry("pay_status", 2);
    }

    @Test
    void badSignaturesLeaveOrdersUnpaid() throws Exception
    {
        String coocaaOrder = newOrder("4021", 1), tmOrder = newOrder("4007", 1);
        // A sign made with a wrong key is answered FAIL and nothing is paid; for tm() the sign is
        // made over other data.
        assertThat(coocaa("/ott/chuangwei/notify", coocaaOrder, false)).isEqualTo("FAIL");
        assertThat(order(coocaaOrder)).containsEntry("pay_status", 0);
        assertThat(tm("/ott/tm/notify", tmOrder, "pay_finish", false)).isFalse();
        assertThat(order(tmOrder)).containsEntry("pay_status", 0);
    }

    @Test
    void repeatedNotificationIsAppliedOnce() throws Exception
    {
        // 2024005 产品支付后按同渠道同支付方式赠送 2024002、2024003 各一单
        String channel = unique("t4c"), uid = unique("t4u");
        // A channel no other test uses means the two gift products below are the only ones the
        // server can find for it.
        String orderId = newOrder(uid, product(channel, 1, "2024005", 3000));
        // Price 0 products for the two gids that the paid product pulls in as gifts.
        product(channel, 1, "2024002", 0);
        product(channel, 1, "2024003", 0);
        assertThat(coocaa("/ott/chuangwei/notify", orderId, true)).isEqualTo("OK");
        // Expiry after the first callback is kept to compare with the one after the repeat.
        long expire = expire(uid, "2024005");
        // The same callback again is still answered OK, yet the expiry does not move and there are
        // still only two gift orders, so the payment is applied once.
        assertThat(coocaa("/ott/chuangwei/notify", orderId, true)).isEqualTo("OK");
        assertThat(expire(uid, "2024005")).isEqualTo(expire);
        // Gift orders carry the paying order id as remark and status '1'; exactly two means no
        // gift was made twice.
        assertThat(jdbc.queryForObject("select count(*) from app_order where remark=? and status='1'", Integer.class, orderId)).isEqualTo(2);
    }

    @Test
    void r1_youkuDeductsDueContinuousOrders(CapturedOutput out)
    {
        // A due order with no contract number on channel 4007.
        String due = dueOrder(continuousProduct("4007"), null);
        // Called directly; its result is only visible in the log and in the follow-on order.
        scheduler.continuousYunOSOrder();
        Map<String, Object> next = next(due);
        // The captured log must show a successful deduction naming the follow-on order's id.
        assertThat(out.getOut()).contains("\"success\":true,\"order_no\":\"" + next.get("order_id") + "\"");
    }

    @Test
    void r2_coocaaDeductsDueContinuousOrders() throws Exception
    {
        // 签约订单首次扣款已支付、今日到期；另一单从未签约
        String contract = signedContract(continuousProduct("4022")), unsigned = dueOrder(continuousProduct("4022"), null);
        // Marks the contract's first deduction paid and due today; 880 is the price next() expects
        // the follow-on order to keep.
        jdbc.update("update app_order set pay_status=1, price=880, op_time=? where order_id=?", LocalDate.now().toString(), contract);
        scheduler.continuousChuangWeiOrder();
        // The follow-on order keeps the contract number and gets op_time 30 days ahead.
        assertThat(next(contract)).containsEntry("op_time", in30Days()).containsEntry("third_part_order_id", order(contract).get("third_part_order_id"));
        // The never-signed order still gets a follow-on order, but with no contract number.
        assertThat(next(unsigned)).containsEntry("third_part_order_id", null);
    }

    @Test
    void sv11_dangbeiDeductsDueContinuousOrders(CapturedOutput out)
    {
        // A due order on channel 4017 with a contract id, so the job has a contract to deduct on.
        String due = dueOrder(continuousProduct("4017"), "DBC-t4");
        appOrderService.continuousDangBeiOrder();
        Map<String, Object> next = next(due);
        // The log line pairs the follow-on order id with a success reply.
        assertThat(out.getOut()).contains("orderId : " + next.get("order_id") + " , response : {\"success\":true");
    }

    /** 经 /app/order/chuangwei/sign 在酷开签约同步的签约订单号 */
    private String signedContract(String productId) throws Exception
    {
        // The JSON body repeats the channel, product and uid, the same fields o7 sends to this
        // endpoint.
        String uid = unique("t4u"), body = "{\"channel\":\"4022\",\"productId\":\"" + productId + "\",\"uid\":\"" + uid + "\",\"payType\":\"WXPAY\"}";
        return call(post("/app/order/chuangwei/sign").header("uid", uid).contentType(MediaType.APPLICATION_JSON).content(body)).getJSONObject("data").getString("orderId");
    }

    /** 今日到期、已支付的连续包月订单 */
    private String dueOrder(String productId, String contractId)
    {
        String id = unique("t4d"), uid = unique("t4u");
        // Paid, pay type 2, price 880, salt s1 and op_time today as yyyy-MM-dd text: the state a
        // renewal job treats as due.
        jdbc.update("insert into app_order(order_id, product_id, uid, price, pay_status, pay_type, status, third_part_order_id, op_time, salt, create_time)"
                + " values(?,?,?,880,1,2,'0',?,?,'s1',now())", id, productId, uid, contractId, LocalDate.now().toString());
        return id;
    }

    /** 扣款生成的下一期订单：未支付，原始订单号指向到期订单，价格沿用 */
    private Map<String, Object> next(String due)
    {
        // queryForMap fails unless exactly one follow-on order points back at the due one.
        Map<String, Object> next = jdbc.queryForMap("select * from app_order where original_order_no=?", due);
        // The follow-on order must be unpaid and for the same user as the due order.
        assertThat(next).containsEntry("pay_status", 0).containsEntry("uid", order(due).get("uid"));
        assertThat(((Number) next.get("price")).longValue()).isEqualTo(880L);
        return next;
    }

    /** 服务按渠道取的第一个上架的连续包月产品，没有就建一个 */
    private String continuousProduct(String channel)
    {
        // Lowest id first among active pay type 2 products of the channel; a created fallback
        // costs 1800, which does not touch the 880 check because the follow-on price comes from
        // the due order.
        return jdbc.queryForList("select id from app_product where channel=? and pay_type=2 and status=0 order by id", String.class, channel)
                .stream().findFirst().orElseGet(() -> product(channel, 2, "2024002", 1800));
    }

    private String coocaa(String path, String orderId, boolean good) throws Exception
    {
        // Fixed payTime and a sky number made from the order id, so the paying callbacks look
        // alike.
        return coocaa(path, good, "outOrderNo", orderId, "skyOrderNo", "SKY" + orderId, "payTime", "1700000000000");
    }

    /** 酷开回调，返回 result；签名：k=v 排序以 & 连接，加 &appKey=密钥，MD5 大写 */
    private String coocaa(String path, boolean good, String... kv) throws Exception
    {
        // Exactly three key-value pairs are read from kv; TreeMap sorts all four fields by key, so
        // for a payment the text is appId, outOrderNo, payTime, skyOrderNo, in that order.
        Map<String, Object> f = new TreeMap<>(Map.of("appId", COOCAA_APP_ID, kv[0], kv[1], kv[2], kv[3], kv[4], kv[5]));
        String text = f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        JSONObject body = new JSONObject(f);
        // Uppercase hex MD5 of the sorted text plus &appKey= and the key; with good false the key
        // is replaced, so the server's check fails.
        body.put("sign", DigestUtils.md5Hex(text + "&appKey=" + (good ? COOCAA_KEY : "wrong")).toUpperCase());
        return call(post(path).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString())).getString("result");
    }

    private boolean dangbeiContinuous(String orderId, String status) throws Exception
    {
        // Uses the real sign key; the three-argument form lets a test pass a different one.
        return dangbeiContinuous(orderId, status, DB_SIGN_KEY);
    }

    private boolean dangbeiContinuous(String orderId, String status, String key) throws Exception
    {
        String data = "{\"appid\":\"dbapp\",\"contract_code\":\"cc" + orderId + "\",\"contract_id\":\"DBC" + orderId + "\",\"order\":\"" + orderId
                + "\",\"status\":\"" + status + "\",\"salt\":\"s1\"}";
        // MD5 over the fields as k=v joined by & in a fixed order, with the key appended straight
        // after the salt value without a separator.
        String sign = DigestUtils.md5Hex("appid=dbapp&contract_code=cc" + orderId + "&contract_id=DBC" + orderId + "&order=" + orderId
                + "&status=" + status + "&salt=s1" + key);
        // getBooleanValue gives false when success is missing from the reply.
        return call(post("/ott/dangbei/continuous/notify").param("datastr", data).param("sign", sign)).getBooleanValue("success");
    }

    /** 天猫回调：data 为 JSON 的 Base64，sign 为私钥对 data 的 SHA1withRSA（good=false 时签别的内容） */
    private boolean tm(String path, String orderId, String type, boolean good) throws Exception
    {
        // data is the Base64 of JSON naming the order, the callback type and a buyer "buyer" plus
        // order id.
        String data = Base64.getEncoder().encodeToString(("{\"orderNo\":\"" + orderId + "\",\"callbackType\":\"" + type + "\",\"buyer\":\"buyer"
                + orderId + "\"}").getBytes(StandardCharsets.UTF_8));
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(TM_PRIVATE_KEY))));
        // With good false the signature covers data plus "x" while only data is sent, so the check
        // fails.
        s.update((good ? data : data + "x").getBytes(StandardCharsets.UTF_8));
        return call(post(path).param("data", data).param("sign", Base64.getEncoder().encodeToString(s.sign()))).getBooleanValue("success");
    }

    private long expire(String uid, String gid)
    {
        // findAuth's data is read as a map whose expireTime is in epoch milliseconds, the same
        // scale as currentTimeMillis.
        return ((Number) ((Map<?, ?>) authRepo.findAuth(uid, gid).getData()).get("expireTime")).longValue();
    }

    private String newOrder(String channel, int payType) throws Exception
    {
        // A fresh uid and a product of gid 2024002 at 1500 on the given channel and pay type.
        return newOrder(unique("t4u"), product(channel, payType, "2024002", 1500));
    }

    private String newOrder(String uid, String productId) throws Exception
    {
        String body = "{\"productId\":\"" + productId + "\"}";
        // Orders go through /app/order so they are created exactly as a client would create them.
        return call(post("/app/order").header("uid", uid).contentType(MediaType.APPLICATION_JSON).content(body)).getJSONObject("data").getString("orderId");
    }

    private String product(String channel, int payType, String gid, long price)
    {
        String id = unique("t4p");
        // Active product lasting 30 days; unlike the other product helper in this package the gid
        // is chosen by the caller.
        jdbc.update("insert into app_product(id, name, gid, days, channel, pay_type, price, status) values(?,?,?,30,?,?,?,0)",
                id, "VIP " + id, gid, channel, payType, price);
        return id;
    }

    private Map<String, Object> order(String orderId)
    {
        return jdbc.queryForMap("select * from app_order where order_id=?", orderId);
    }

    private static String in30Days()
    {
        // Today plus 30 days as ISO yyyy-MM-dd text; containsEntry compares with equals, so this
        // only matches where op_time comes back as that same text.
        return LocalDate.now().plusDays(30).toString();
    }

    private JSONObject call(MockHttpServletRequestBuilder b) throws Exception
    {
        // The reply is decoded as UTF-8 before fastjson parses it.
        return JSON.parseObject(mvc.perform(b).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
