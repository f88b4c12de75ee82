// 替身：本机无法访问的外部服务，在内存中完成它们的工作（端口 18090）：
//   基础平台 iaas（微信/设备号注册登录、微信绑定、订单创建与更新、会员权限查询与增减）、
//   微信 jscode2session 与微信支付 v3 JSAPI 下单、短信网关、文本内容审核、
//   酷开（创维）订单同步/签约同步/扣款、联想收银台下单、当贝代扣、风行密钥服务、优酷 authpay（淘宝 TOP 网关）。
// 支付平台只生成自己的订单号或签约号，从不主动报告支付成功。
package com.weltatro.outside;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class OutsideServer {

    /** 另一半密钥：与 003_web 的 application.yml 中的测试密钥配对 */
    static final String WX_MCH_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv5DzBWyvM3DW2eG7bqT14z+fMQnEdZQxC4an935w990Z5bVhLlB9vaVj77Ol/QYBqLLbfWjrT8kbDPSOuXxubJafysywTfU4d7n261i7vYhTCeHA/5gLHO0qomA1SLPK+0/AO0owgU/7Gd6OwAt74uV5svoOrxT+R8dr+ay4TgQGRr7EI422LqvQ+i5gmPWAryqwdayped8lRfQDTjm4OxOW2ZpZvWooiV6pOqnnrIt8bvh/7GYTaqr92X68tLGByLspWIYS2emHHy4V3K2BO8DCqaxAP3eVLdW8CLHAikRWlF4PhkM8k+qHkiZAMb9qULCe9zeniKvCAZOo8S7gOwIDAQAB";
    static final String LENOVO_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlbK3p1Jm2gIuj99iCOJOsBWxrlJNZuAr9ANb8h93sq7hwYeA54U+bP5WSC0ZT9ULpoBNdJPd07x6MZhEmUxgLQo4l9DrLmUMsleREqIzd14vWNvZsidVN8vPvp9871uk8IoS1sbZNeamC8HN+IIxX7e310oxlFOMmJOBMQuhRZeefczmkt/xCj5jOiHtZXub5XOufGuzVwBx5JrIPaNUO1EHIbGoGo9eiJQcPoTy2HEtB+fQaevi6Ur4Q3BWEBUTdlMw3/iaGokXSOtgMAFSy9z12EuPy/vABX9+WpqjtoMg308BH9uR1VqFJB6dU2f4bH7DTTmrodljD3oRMRLGtQIDAQAB";
    static final String COOCAA_APP_KEY = "e0a3b440d57666839945e32b53f01c32";
    static final String FUNSHION_SIGN_KEY = "2e79143d68f07972";
    /** 风行分配给应用的密钥（由密钥服务加密下发，测试用它加密回调的 sign） */
    public static final String FUNSHION_APP_KEY = "b8992f41bf42f72a";

    /** 文本审核的敏感词 */
    private static final String[] BLOCKED_WORDS = {"笨蛋", "傻瓜", "赌博", "色情", "fuck"};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static HttpServer server;
    /** 各平台编号的来源：以启动时刻开头，重启后也不会与数据库里已有的编号重复 */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 1000);

    /** iaas 用户："wx:"+unionId（或 openId）/ "key:"+设备号 -> {uid, eid} */
    private static final Map<String, JSONObject> USERS = new HashMap<>();
    /** iaas 订单：id -> 订单 */
    private static final Map<String, JSONObject> ORDERS = new HashMap<>();
    /** iaas 会员权限：uid|gid -> 到期时间（毫秒） */
    private static final Map<String, Long> AUTHS = new HashMap<>();
    /** 各平台自己的单号：平台前缀+商户单号 -> 平台单号 */
    private static final Map<String, String> PLATFORM_NOS = new HashMap<>();
    /** 短信网关：手机号 -> 最后一次的验证码 */
    private static final Map<String, String> SMS_CODES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
    }

    /** 启动替身；同一进程内再次调用直接返回已启动的服务 */
    public static synchronized HttpServer start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", OutsideServer::handle);
            server.start();
        }
        return server;
    }

    /** 短信网关收到的某手机号的最后一个验证码 */
    public static synchronized String lastSmsCode(String mobile) {
        return SMS_CODES.get(mobile);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        try {
            JSONObject p = form(ex.getRequestURI().getRawQuery());
            p.putAll(body.trim().startsWith("{") ? JSON.parseObject(body) : form(body));
            answer = route(ex, body, p);
        } catch (Exception e) {
            // iaas 以 ApiResult 报错；其他服务以 HTTP 状态报错
            boolean iaas = ex.getRequestURI().getPath().startsWith("/iaas/");
            status = iaas ? 200 : e instanceof SecurityException ? 401 : 400;
            answer = iaas ? fail(400, e.getMessage())
                    : map("code", e instanceof SecurityException ? "SIGN_ERROR" : "PARAM_ERROR", "message", e.getMessage());
        }
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Object route(HttpExchange ex, String body, JSONObject p) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        switch (path) {
            // ---------------- iaas 用户 ----------------
            case "/iaas/user/wx/login":
                return ok(USERS.get(wxKey(p)));
            case "/iaas/user/wx/register":
                return ok(USERS.computeIfAbsent(wxKey(p), k -> newUser()));
            case "/iaas/user/key/login":
                return ok(USERS.get("key:" + need(p, "userKey")));
            case "/iaas/user/key/register":
                return ok(USERS.computeIfAbsent("key:" + need(p, "userKey"), k -> newUser()));
            case "/iaas/user/wx/bind": {
                JSONObject user = USERS.get("key:" + need(p, "userKey"));
                if (user == null) {
                    return fail(404, "用户不存在");
                }
                USERS.put(wxKey(p), user);
                return ok(user);
            }
            // ---------------- iaas 订单 ----------------
            case "/iaas/order": {
                need(p, "uid");
                JSONObject order = new JSONObject(p);
                order.put("id", String.valueOf(SEQ.incrementAndGet()));
                ORDERS.put(order.getString("id"), order);
                if ("2".equals(order.getString("status"))) {
                    grant(order);
                }
                return ok(order);
            }
            // ---------------- iaas 会员权限 ----------------
            case "/iaas/auth": {
                Long end = AUTHS.get(need(p, "uid") + "|" + need(p, "gid"));
                return ok(end == null ? null : auth(p.getString("uid"), p.getString("gid"), end));
            }
            case "/iaas/auth/save":
            case "/iaas/auth/update": {
                String uid = need(p, "uid");
                String gid = p.getString("gid");
                List<String> gids = new ArrayList<>();
                if (gid != null && !gid.isEmpty()) {
                    gids.add(gid);
                } else {
                    AUTHS.keySet().stream().filter(k -> k.startsWith(uid + "|")).forEach(k -> gids.add(k.substring(uid.length() + 1)));
                }
                if (gids.isEmpty()) {
                    return ok(null);
                }
                JSONArray changed = new JSONArray();
                gids.forEach(g -> changed.add(auth(uid, g, addDays(uid, g, p.getIntValue("addDays")))));
                return ok(changed);
            }
            // ---------------- 微信 ----------------
            case "/sns/jscode2session": {
                // This stub accepts any non-empty js_code any number of times and ignores appid
                // and secret, unlike WeChat, which checks appid and secret and accepts each code
                // only once.
                String code = p.getString("js_code");
                if (code == null || code.isEmpty()) {
                    return map("errcode", 40029, "errmsg", "invalid code");
                }
                // Here openid, unionid and session_key are all derived from the code, so a new
                // code gives a new user; WeChat returns the same openid for a user whatever code
                // was used, and a random Base64 session_key.
                return map("openid", "openid-" + code, "unionid", "unionid-" + code, "session_key", md5(code));
            }
            case "/v3/pay/transactions/jsapi":
                return wxPrepay(path, body, p, ex.getRequestHeaders().getFirst("Authorization"));
            // ---------------- 短信网关 ----------------
            case "/sms/send": {
                String mobile = p.getString("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}") || !need(p, "code").matches("\\d{4,8}")) {
                    return map("code", "MOBILE_NUMBER_ILLEGAL", "message", "手机号或验证码不合法");
                }
                SMS_CODES.put(mobile, p.getString("code"));
                return map("code", "OK", "message", "OK", "bizId", String.valueOf(SEQ.incrementAndGet()));
            }
            // ---------------- 文本审核 ----------------
            case "/text/moderation": {
                String text = need(p, "text");
                for (String word : BLOCKED_WORDS) {
                    if (text.toLowerCase().contains(word)) {
                        return map("suggestion", "block", "label", word, "scene", p.getString("scene"));
                    }
                }
                return map("suggestion", "pass", "scene", p.getString("scene"));
            }
            // ---------------- 酷开（创维） ----------------
            case "/coocaa/order/sync":
                return coocaa(p, "orderNo", "skyOrderNo");
            case "/coocaa/contract/sync":
                return coocaa(p, "contractNo", "skyContractNo");
            case "/coocaa/contract/deduct": {
                if (!coocaaSigned(p)) {
                    return map("code", "E0002", "msg", "签名错误");
                }
                need(p, "orderNo");
                // 只能从已签约（签约同步过）的协议扣款：按酷开签约号或商户签约号找到该协议
                String contractNo = p.containsKey("skyContractNo") ? p.getString("skyContractNo")
                        : PLATFORM_NOS.get("skyContractNo:" + need(p, "outContractNo"));
                if (PLATFORM_NOS.entrySet().stream().noneMatch(e -> e.getKey().startsWith("skyContractNo:") && e.getValue().equals(contractNo))) {
                    return map("code", "E0003", "msg", "签约不存在");
                }
                return map("code", "S0000", "msg", "受理成功", "data", map("skyContractNo", contractNo, "orderNo", p.getString("orderNo")));
            }
            // ---------------- 联想 ----------------
            case "/lenovo/pay/trade": {
                String text = p.keySet().stream().sorted().filter(k -> !"sign".equals(k) && !p.getString(k).trim().isEmpty())
                        .map(k -> k + "=" + p.getString(k)).collect(Collectors.joining("&"));
                if (!verifyRsa(LENOVO_PUBLIC_KEY, text, p.getString("sign"))) {
                    return map("code", "40004", "message", "验签失败");
                }
                String tradeNo = platformNo("lenovo:" + need(p, "mchNo"), "LX");
                return map("code", "10000", "message", "success",
                        "data", map("tradeNo", tradeNo, "tradeUrl", "http://localhost:18090/lenovo/cashier?tradeNo=" + tradeNo));
            }
            // ---------------- 当贝 ----------------
            case "/dangbei/deduct":
                need(p, "contract_id");
                return map("success", true, "order", need(p, "order"), "trade_no", platformNo("dangbei:" + p.getString("order"), "DB"));
            // ---------------- 风行 ----------------
            case "/funshion/key": {
                need(p, "appPkgName");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(FUNSHION_SIGN_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                String data = Base64.getEncoder().encodeToString(cipher.doFinal(FUNSHION_APP_KEY.getBytes(StandardCharsets.UTF_8)));
                return map("retCode", "200", "retMsg", "success", "data", data);
            }
            // ---------------- 优酷（淘宝 TOP 网关） ----------------
            case "/youku/router": {
                // The sign only has to be present and is never verified, and no timestamp is
                // checked, unlike the TOP gateway, which rejects a request with a wrong signature.
                if (!"youku.ott.pay.order.authpay".equals(p.getString("method")) || p.getString("app_key") == null || p.getString("sign") == null
                        || p.getString("order_no") == null || p.getString("original_order_no") == null || p.getString("buyer") == null) {
                    return map("error_response", map("code", 40, "msg", "Missing required arguments"));
                }
                return map("youku_ott_pay_order_authpay_response", map("result", map("success", true, "order_no", p.getString("order_no"),
                        "trade_no", platformNo("youku:" + p.getString("order_no"), "YK"))));
            }
            default:
                if (path.startsWith("/iaas/order/") && "PUT".equals(method)) {
                    JSONObject order = ORDERS.get(path.substring("/iaas/order/".length()));
                    if (order == null) {
                        return fail(404, "订单不存在");
                    }
                    if (!"2".equals(order.getString("status")) && "2".equals(p.getString("status"))) {
                        order.put("status", "2");
                        order.put("thirdPartOrderId", p.getString("thirdPartOrderId"));
                        grant(order);
                    }
                    return ok(order);
                }
                throw new IllegalArgumentException("no such service: " + method + " " + path);
        }
    }

    /** 微信支付 v3 JSAPI 下单：用商户公钥验 Authorization 签名，返回 prepay_id */
    private static Object wxPrepay(String path, String body, JSONObject p, String authorization) throws Exception {
        Map<String, String> auth = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(authorization == null ? "" : authorization);
        while (m.find()) {
            auth.put(m.group(1), m.group(2));
        }
        String message = "POST\n" + path + "\n" + auth.get("timestamp") + "\n" + auth.get("nonce_str") + "\n" + body + "\n";
        // This stub checks only the scheme prefix, the signature over method, path, timestamp,
        // nonce and body, and the mchid; it ignores serial_no in the Authorization header, which
        // WeChat Pay uses to pick the merchant certificate it verifies with.
        if (authorization == null || !authorization.startsWith("WECHATPAY2-SHA256-RSA2048 ")
                || !verifyRsa(WX_MCH_PUBLIC_KEY, message, auth.get("signature")) || !need(p, "mchid").equals(auth.get("mchid"))) {
            throw new SecurityException("签名错误");
        }
        need(p, "appid");
        // Beyond appid, mchid, out_trade_no, payer.openid and a positive amount.total nothing is
        // checked, whereas WeChat Pay also requires description and notify_url and rejects a
        // request without them.
        if (p.getJSONObject("payer") == null || p.getJSONObject("payer").getString("openid") == null
                || p.getJSONObject("amount") == null || p.getJSONObject("amount").getLongValue("total") <= 0) {
            throw new IllegalArgumentException("payer.openid 或 amount.total 不合法");
        }
        return map("prepay_id", platformNo("wx:" + need(p, "out_trade_no"), "wx"));
    }

    /** 酷开订单/签约同步：验签后为商户单号生成酷开单号 */
    private static Object coocaa(JSONObject p, String outNoKey, String skyNoKey) {
        if (!coocaaSigned(p)) {
            return map("code", "E0002", "msg", "签名错误");
        }
        return map("code", "S0000", "msg", "成功", "data", map(skyNoKey, platformNo(skyNoKey + ":" + need(p, outNoKey), "SKY")));
    }

    /** 酷开签名：参数 k=v 排序后以 & 连接，加 &appKey=密钥，md5 转大写 */
    private static boolean coocaaSigned(JSONObject p) {
        String text = p.entrySet().stream().filter(e -> e.getValue() != null && !"sign".equals(e.getKey()))
                .map(e -> e.getKey() + "=" + e.getValue()).sorted().collect(Collectors.joining("&"));
        return md5(text + "&appKey=" + COOCAA_APP_KEY).toUpperCase().equals(p.getString("sign"));
    }

    /** 订单已支付（或赠送）时，按 authList 给各会员组加天数 */
    private static void grant(JSONObject order) {
        JSONArray list = order.getJSONArray("authList");
        if (!"true".equals(order.getString("insertAuth")) || list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            addDays(a.getString("uid"), a.getString("gid"), a.getIntValue("addDays"));
        }
    }

    /** 会员加（负数为减）天数：未开通或已过期时从现在起算，返回新的到期时间 */
    private static long addDays(String uid, String gid, int days) {
        long now = System.currentTimeMillis();
        Long end = AUTHS.get(uid + "|" + gid);
        long base = end == null || (days > 0 && end < now) ? now : end;
        AUTHS.put(uid + "|" + gid, base + days * DAY);
        return base + days * DAY;
    }

    /** 会员组权限：expireTime 为到期时间（毫秒） */
    private static JSONObject auth(String uid, String gid, long end) {
        return map("uid", uid, "gid", gid, "expireTime", end);
    }

    private static JSONObject newUser() {
        String uid = String.valueOf(SEQ.incrementAndGet());
        return map("uid", uid, "eid", "E" + uid.substring(uid.length() - 8));
    }

    private static String wxKey(JSONObject p) {
        String unionId = p.getString("unionId");
        return "wx:" + (unionId == null || unionId.isEmpty() ? need(p, "openId") : unionId);
    }

    private static String platformNo(String key, String prefix) {
        return PLATFORM_NOS.computeIfAbsent(key, k -> prefix + SEQ.incrementAndGet());
    }

    private static String need(JSONObject p, String key) {
        String v = p.getString(key);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + key);
        }
        return v;
    }

    /** iaas 的 ApiResult 应答 */
    private static JSONObject ok(Object data) {
        return map("code", 200, "success", true, "message", "操作成功", "data", data);
    }

    private static JSONObject fail(int code, String msg) {
        return map("code", code, "success", false, "message", msg);
    }

    private static JSONObject map(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject form(String s) {
        JSONObject o = new JSONObject();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    o.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return o;
    }

    private static boolean verifyRsa(String publicKey, String text, String sign) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(key);
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return sign != null && s.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
