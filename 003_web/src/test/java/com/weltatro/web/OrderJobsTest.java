/*
 * Exercises the order endpoints: listing and fetching orders, creating orders for products of
 * several channels, and the payment callback signed in the WeChat Pay v3 manner. Products and
 * orders are seeded through JdbcTemplate by product and insertOrder; requests go through postJson
 * or call, which parse the reply with fastjson, and results are compared with the app_order row
 * read by order. wxNotify builds an encrypted and signed callback so the server's decryption,
 * signature check and amount check run for real, which needs the key constants here to pair with
 * the keys the server is configured with.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** 订单接口 O1–O8 */
class OrderJobsTest extends WebTestBase
{
    /** 平台私钥（公钥为 wx.pay.platform.public.key） */
    private static final String WX_PLATFORM_PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQC8SwBORjlgu+h1cGF2X7MQ9W3JjFGxzJqBCS4K5VrNgdaEit2i0OW25rEDVYDJcM0W2Tb0BNe/ZEMV8Vmiy+oS+iuv2gE3taVwTT8JZ0fBQpuYAF4Y6IBcLEtPmERmG2NzoIi80J3+cuzUUeunNT6lJ1E/l5pQwrJ1Y3E1aeWv3m26pCP6qUDlUXJRytmc3tiixkporv50QC31sPXLfzZXzW7CZmHXoD+vRgJDTZz7PtoMHf5Yhao15gVC1Aqff2SJBQNM/7uGtLYXOSKjd+c6ZgHGnsGwjT3HeSokc9udYGHRSs5CxiOTF7hl7Vu++X/NHY12Hmb1C9HMpFZFpDXJUxWNKCTYdrOTR5BmYJh3Ztqd1glYXOA35A79G+i6rYYjt+0ZEms0nYY/AZCdKtbi+DQSjWzf5WOqFMxkEjPBqqjfAunLRZPnH1FpxKTgzPIpGbSHTry0PjpQrV94Mwf7CNfdsMiPfP7GwwdKf2KEtAooZdXiFfnL+cuWgwcZNCoh2wBo8J8JeaRtrOPQ2lo8KE2Gc4ziSj5+gMvrV5kNlVtrIHc3BFrlt+VUoFNzVbNqe7OOXfsQb91QvsHSAhjBj5ycXekLKUMGi+XXL3ZRoww4YI0fI+i5olesjsSXl+f2JHzA0aswfgtMGEYntArliI//Tl2CHjV4YEsgnigL+GQWq8tt75svbSBQhEBk338orwbg4BxGm5Pssu/dQxTu4r4DW7bA5PsHsYCtJ4FZQDq3cq7U2OTuCgRxGEMJST1g9Lc0/uR/uqF0/yDKMdJeuBLOlYknm1+kHmyrrEwf9WOgJvOUVX/MQdtwnjY93StNO4OE7AQPANHGMZJqGM4IS2jMg8z/KSwM0OSe6qVAdRFUGmVxF22YhKBT7A+yFVEFIhXUn0sqtlaKFHjFQrk4P3GnoqXdnoQJHmp34hiY3qRdlNpsnZZe8eu23QOnv0TQiUpgIGTL8irIfkYK4alHwISyFCLsk2K+epSRrcdoQqxzWUVUUhvtpSUK1jJxUUUt9mpKchKm4LC3AcU3Hut3NKZFpMb5/YkG3J8hnTL+da+qsA6HOZD3YXFkioJBE+rmx/ju2jWlZmv6v1Mey6ony3Q1qY71fQkrQh/inrC3oPdlCDblOfKgnOPlHiBp6tS13UQhuA7vrg3IqaKBhTraH4vtdvAb95yKOKVgj+6EAbLHmQzxTeihIf/KDixaemiR4BC7ZiORi3E3uK4BiGQB+GWTsO0Xbme163JGaXd7F1mMMWJAlG4VL+oQEJqVGcPQ1zMa1iqqWNDoXeeA1Pva/p5KGXrGPaXFxThOBL6U34yz+XYPmmKzYlGJEwlz8i5wV8K0tdOQaq1rApDumcX0qsYj3QL2mYXeOAcUY8U+IE3768vcUVfThXIpfBLzBZV5hqcYpJTAxKAFo0v3WxGJGQCzayTyHzaY/kOGzpW8AFv4ciBMycPIGmzscW1vDcnY5/v/g1cL6ngbiQpp1N91xC2h8Kf+ybkzpm/omJ7FkWTf1DjNanYegw40hjx/A7Et30o/eQ8PyFTViAfxDtvMl0UN1OFRux10jG==";
    /** 商户公钥（验 paySign） */
    private static final String WX_MCH_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv5DzBWyvM3DW2eG7bqT14z+fMQnEdZQxC4an935w990Z5bVhLlB9vaVj77Ol/QYBqLLbfWjrT8kbDPSOuXxubJafysywTfU4d7n261i7vYhTCeHA/5gLHO0qomA1SLPK+0/AO0owgU/7Gd6OwAt74uV5svoOrxT+R8dr+ay4TgQGRr7EI422LqvQ+i5gmPWAryqwdayped8lRfQDTjm4OxOW2ZpZvWooiV6pOqnnrIt8bvh/7GYTaqr92X68tLGByLspWIYS2emHHy4V3K2BO8DCqaxAP3eVLdW8CLHAikRWlF4PhkM8k+qHkiZAMb9qULCe9zeniKvCAZOo8S7gOwIDAQAB";
    /**
     * Its 32 characters, taken as UTF-8 bytes, form the 256-bit AES key for the AEAD_AES_256_GCM
     * resource in wxNotify, so they must equal the key the server decrypts with.
     */
    private static final String API_V3_KEY = "0a0fb5c0ebb575a15bfb3d8004bbcfdd";

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void o1_listShowsOnlyMyPaidOrders() throws Exception
    {
        // Three orders: this user's paid one, this user's unpaid one, and another user's paid one;
        // only the first may be listed.
        String uid = unique("t4u"), paid = unique("t4o");
        insertOrder(paid, uid, 1);
        insertOrder(unique("t4o"), uid, 0);
        insertOrder(unique("t4o"), unique("t4u"), 1);
        // Here data is a plain array, not a paged object.
        JSONArray list = call(get("/app/order/list").header("uid", uid)).getJSONArray("data");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("orderId")).isEqualTo(paid);
    }

    @Test
    void o2_getOrderById() throws Exception
    {
        String uid = unique("t4u"), id = unique("t4o");
        insertOrder(id, uid, 1);
        // insertOrder always writes price 990, which is what the price check below expects; no uid
        // header is sent for this lookup.
        JSONObject data = call(get("/app/order/" + id)).getJSONObject("data");
        assertThat(data.getString("uid")).isEqualTo(uid);
        assertThat(data.getLong("price")).isEqualTo(990L);
    }

    @Test
    void o3_createOrderWithCallbackUrlByChannel() throws Exception
    {
        // The callbackUrl expected below is the one the server gives for a product on this
        // channel, so the channel chosen here decides the URL.
        String uid = unique("t4u"), pid = product("4007", 1, 1990);
        JSONObject data = postJson("/app/order", uid, "productId", pid);
        assertThat(data.getString("callbackUrl")).isEqualTo("http://localhost:8080/ott/tm/notify");
        Map<String, Object> row = order(data.getString("orderId"));
        // A new order starts unpaid with the buyer's uid and the chosen product.
        assertThat(row).containsEntry("uid", uid).containsEntry("product_id", pid).containsEntry("pay_status", 0);
        // Compared as long whatever numeric type JDBC hands back for the price column.
        assertThat(((Number) row.get("price")).longValue()).isEqualTo(1990L);
    }

    @Test
    void o3_unknownProductCreatesNoOrder() throws Exception
    {
        String uid = unique("t4u");
        // An unknown product id gives no data object and, as the count shows, writes no order.
        assertThat(postJson("/app/order", uid, "productId", unique("none"))).isNull();
        assertThat(jdbc.queryForObject("select count(*) from app_order where uid=?", Integer.class, uid)).isZero();
    }

    @Test
    void o4_wxPayOrderGivesSignedPrepayParams() throws Exception
    {
        String uid = unique("t4u"), pid = product("4001", 1, 2990);
        // The user row supplies the open id the payment order is created for.
        jdbc.update("insert into app_user(uid, wx_open_id, create_time) values(?,?,now())", uid, "openid-" + uid);
        JSONObject data = postJson("/app/order/create", uid, "productId", pid);
        // The reply carries the prepay id in package form, starting with prepay_id=wx.
        assertThat(data.getString("package")).startsWith("prepay_id=wx");
        // paySign is checked as SHA256withRSA over appId, timeStamp, nonceStr and package, each
        // followed by a newline, with the merchant public key; it only verifies if the server
        // signed that exact text with the matching private key.
        Signature v = Signature.getInstance("SHA256withRSA");
        v.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(WX_MCH_PUBLIC_KEY))));
        v.update((data.getString("appId") + "\n" + data.getString("timeStamp") + "\n" + data.getString("nonceStr") + "\n"
                + data.getString("package") + "\n").getBytes(StandardCharsets.UTF_8));
        assertThat(v.verify(Base64.getDecoder().decode(data.getString("paySign")))).isTrue();
        // queryForMap fails unless this uid has exactly one order, so the create call must have
        // written just one.
        Map<String, Object> row = jdbc.queryForMap("select * from app_order where uid=?", uid);
        assertThat(row).containsEntry("product_id", pid).containsEntry("pay_status", 0);
    }

    @Test
    void o5_wxNotifyMarksOrderPaid() throws Exception
    {
        String orderId = newOrder(1990);
        // The notified total equals the product price 1990, so the payment is accepted.
        String res = wxNotify(orderId, 1990, true);
        assertThat(JSON.parseObject(res).getString("code")).isEqualTo("SUCCESS");
        // The transaction_id in the callback, "tx" plus the order id, is stored as
        // third_part_order_id.
        assertThat(order(orderId)).containsEntry("pay_status", 1).containsEntry("third_part_order_id", "tx" + orderId)
                .containsEntry("remark", "微信");
    }

    @Test
    void o5_badSignatureOrWrongAmountLeavesOrderUnpaid() throws Exception
    {
        String orderId = newOrder(1990);
        // A broken signature is answered with code ERROR and the order stays unpaid.
        assertThat(JSON.parseObject(wxNotify(orderId, 1990, false)).getString("code")).isEqualTo("ERROR");
        assertThat(order(orderId)).containsEntry("pay_status", 0);
        // Correctly signed this time, but a total of 1 against a price of 1990 must still leave
        // the order unpaid; the reply is not checked.
        wxNotify(orderId, 1, true);
        assertThat(order(orderId)).containsEntry("pay_status", 0);
    }

    @Test
    void o6_chuangweiOrderGivesPayUrl() throws Exception
    {
        String uid = unique("t4u"), pid = product("4021", 1, 1500);
        // The order is made first through /app/order and then handed to the chuangwei payment
        // endpoint.
        String orderId = postJson("/app/order", uid, "productId", pid).getString("orderId");
        JSONObject data = postJson("/app/order/chuangwei", uid, "orderId", orderId, "productId", pid, "uid", uid, "payType", "WXPAY");
        assertThat(data.getString("orderId")).isEqualTo(orderId);
        // The server stores a third-party order number starting with SKY, and the pay URL must
        // carry that same number.
        String sky = (String) order(orderId).get("third_part_order_id");
        assertThat(sky).startsWith("SKY");
        assertThat(data.getString("url")).startsWith("http://localhost:18090/coocaa/pay?appId=cw20240001&skyOrderNo=" + sky + "&sign=");
    }

    @Test
    void o7_chuangweiContractGivesQrCode() throws Exception
    {
        // Pay type 2 product, so this call signs a contract instead of paying once.
        String uid = unique("t4u"), pid = product("4022", 2, 1800);
        JSONObject data = postJson("/app/order/chuangwei/sign", uid, "channel", "4022", "productId", pid, "uid", uid, "payType", "WXPAY");
        assertThat(data.getString("QRCode")).isNotBlank();
        Map<String, Object> row = order(data.getString("orderId"));
        assertThat(row).containsEntry("uid", uid).containsEntry("pay_type", 2);
        // The notify address must name the contract number stored on the order row, followed by
        // further parameters.
        assertThat(data.getString("notify")).contains("skyContractNo=" + row.get("third_part_order_id") + "&");
    }

    @Test
    void o8_lenovoOrderGivesQrCode() throws Exception
    {
        String uid = unique("t4u"), pid = product("4024", 1, 2500);
        JSONObject data = postJson("/app/order/lianxiang", uid, "productId", pid);
        assertThat(data.getString("qrCode")).isNotBlank();
        // The reply echoes the product price, 2500.
        assertThat(data.getLong("price")).isEqualTo(2500L);
        assertThat(order(data.getString("orderId"))).containsEntry("uid", uid).containsEntry("product_id", pid);
    }

    /** 微信支付 v3 回调：resource 用 API v3 密钥 AES-GCM 加密，报文用平台私钥签名（good=false 时签错） */
    private String wxNotify(String orderId, long total, boolean good) throws Exception
    {
        // The decrypted resource names the order, the transaction id "tx" plus order id, a SUCCESS
        // state and the amount, in the same units as the product price.
        String plain = "{\"out_trade_no\":\"" + orderId + "\",\"transaction_id\":\"tx" + orderId + "\",\"trade_state\":\"SUCCESS\",\"amount\":{\"total\":" + total + "}}";
        // The 12-character nonce gives the 12-byte GCM IV, and the same aad string is fed to the
        // cipher and sent as associated_data, so the server's decrypt only succeeds if both match.
        String nonce = "n0123456789a", aad = "transaction";
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        // With a 128-bit tag, doFinal returns ciphertext followed by the tag, and that whole
        // output is Base64 encoded into ciphertext.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(API_V3_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, nonce.getBytes(StandardCharsets.UTF_8)));
        c.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        String cipherText = Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        // A fresh event id per call, so repeated callbacks in one test do not share an id.
        String body = "{\"id\":\"" + unique("ev") + "\",\"event_type\":\"TRANSACTION.SUCCESS\",\"resource\":{\"algorithm\":\"AEAD_AES_256_GCM\",\"ciphertext\":\""
                + cipherText + "\",\"associated_data\":\"" + aad + "\",\"nonce\":\"" + nonce + "\"}}";
        // The timestamp is in seconds, as the callback headers carry it.
        String ts = String.valueOf(System.currentTimeMillis() / 1000), rnd = unique("r");
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(WX_PLATFORM_PRIVATE_KEY))));
        // The signed text is timestamp, nonce and body, each ended by a newline; when good is
        // false a space is added to the body only in the signed text, so the signature no longer
        // matches the body actually sent.
        s.update((ts + "\n" + rnd + "\n" + body + (good ? "" : " ") + "\n").getBytes(StandardCharsets.UTF_8));
        return mvc.perform(post("/app/order/notify").contentType(MediaType.APPLICATION_JSON).content(body)
                        .header("Wechatpay-Timestamp", ts).header("Wechatpay-Nonce", rnd)
                        .header("Wechatpay-Signature", Base64.getEncoder().encodeToString(s.sign())))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private String newOrder(long price) throws Exception
    {
        // A fresh uid and a fresh product on channel 4001 with pay type 1 at the given price,
        // ordered through /app/order; returns the new order id.
        return postJson("/app/order", unique("t4u"), "productId", product("4001", 1, price)).getString("orderId");
    }

    private String product(String channel, int payType, long price)
    {
        String id = unique("t4p");
        // Every product is active (status 0), lasts 30 days and has the same gid; the id is
        // returned for ordering.
        jdbc.update("insert into app_product(id, name, gid, days, channel, pay_type, price, status) values(?,?,?,?,?,?,?,0)",
                id, "VIP " + id, "2024002", 30, channel, payType, price);
        return id;
    }

    private void insertOrder(String orderId, String uid, int payStatus)
    {
        // Orders seeded here bypass the order endpoint: product id "t4p", price 990 and status '0'
        // are fixed, and only the pay status varies.
        jdbc.update("insert into app_order(order_id, product_id, uid, price, pay_status, status, create_time) values(?,?,?,990,?,'0',now())",
                orderId, "t4p", uid, payStatus);
    }

    private Map<String, Object> order(String orderId)
    {
        // queryForMap throws if the order does not exist, so a missing order fails the test here.
        return jdbc.queryForMap("select * from app_order where order_id=?", orderId);
    }

    /** 以 JSON 请求体（键值对）POST，返回 data */
    private JSONObject postJson(String url, String uid, String... kv) throws Exception
    {
        JSONObject body = new JSONObject();
        // kv alternates key and value; an odd count fails at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2)
        {
            body.put(kv[i], kv[i + 1]);
        }
        // Returns the data object of the reply, or null when the reply has no data object, as in
        // the unknown-product test.
        return call(post(url).header("uid", uid).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString())).getJSONObject("data");
    }

    private JSONObject call(MockHttpServletRequestBuilder b) throws Exception
    {
        // The reply is decoded as UTF-8 before parsing, so Chinese text in it compares correctly.
        return JSON.parseObject(mvc.perform(b).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
