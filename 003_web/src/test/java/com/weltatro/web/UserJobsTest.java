/*
 * Exercises the /app/user and /app/user/address endpoints through MockMvc as a client would,
 * checking replies together with the rows and Redis keys they leave. Each test seeds its own users
 * and device bindings with JdbcTemplate. It then sends requests through call(), which adds the uid
 * header and parses the JSON reply, and inspects the response and the tables. Login, visitor
 * login, WeChat binding and mobile binding have helpers that build the request body. The SMS code
 * the server sent is read back from OutsideServer; unique() and mobile() keep tests apart.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.constant.BaseConstant;
import com.weltatro.outside.OutsideServer;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** 用户 /app/user（U1–U12）与收货地址 /app/user/address（A1） */
class UserJobsTest extends WebTestBase
{
    /**
     * Avatar stored on every seeded user, who is also seeded with gender 1; u6 checks it is
     * replaced when the gender changes to 0.
     */
    private static final String BOY = "https://reader.example/images/reader/v3/boy.png";

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Read to check the stored SMS code and its expiry.
     */
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void u1_getInfoGivesProfileAuthAndAddress() throws Exception
    {
        String uid = user("4001", 0, "u1");
        // The profile copies the address row's name and detailed address into receiveName and
        // receiveAddress.
        jdbc.update("insert into app_user_address(uid, name, mobile, detailed_address) values (?, '张三', '13800000000', '北京市海淀区')", uid);
        JSONObject data = call(get("/app/user"), uid).getJSONObject("data");
        assertThat(data.getString("uid")).isEqualTo(uid);
        assertThat(data.getString("receiveName")).isEqualTo("张三");
        assertThat(data.getString("receiveAddress")).isEqualTo("北京市海淀区");
        // A seeded user has no orders, and vip is false.
        assertThat(data.getJSONObject("authAggregate").getBoolean("vip")).isFalse();
    }

    @Test
    void u2_deviceCodeGivesOnlineUser() throws Exception
    {
        String uid = user("4001", 0, "u2");
        String code = device(uid);
        // Sent without a uid header; the device code alone finds its bound user.
        JSONObject data = call(get("/app/user/deviceCode/" + code), null).getJSONObject("data");
        assertThat(data.getString("uid")).isEqualTo(uid);
        assertThat(data.getJSONObject("authAggregate")).isNotNull();
        // 设备绑定的用户在本地没有记录：设备上没有在线用户
        String stale = device(unique("gone"));
        // The reply is still code 200, not an error.
        assertThat(call(get("/app/user/deviceCode/" + stale), null).getIntValue("code")).isEqualTo(200);
    }

    @Test
    void u3_userByWechatCode() throws Exception
    {
        String code = unique("c");
        String uid = user("4001", 0, "u3");
        // The tests expect the open id for a WeChat code to be "openid-" followed by that code.
        jdbc.update("update app_user set wx_open_id = ? where uid = ?", "openid-" + code, uid);
        assertThat(call(get("/app/user/code/" + code), null).getJSONObject("data").getString("uid")).isEqualTo(uid);
        // For a code with no matching user, 602 is read from data as a string, not from the outer
        // code.
        assertThat(call(get("/app/user/code/" + unique("c")), null).getJSONObject("data").getString("code")).isEqualTo("602");
    }

    @Test
    void u4_otherUserProfileWithCounts() throws Exception
    {
        String a = user("4001", 0, "u4a"), b = user("4001", 0, "u4b"), c = user("4001", 0, "u4c");
        // a follows b and b follows c, so b has one fan and follows one user.
        follow(a, b);
        follow(b, c);
        JSONObject data = call(get("/app/user/" + b), a).getJSONObject("data");
        assertThat(data.getString("uid")).isEqualTo(b);
        assertThat(data.getIntValue("fansCount")).isEqualTo(1);
        assertThat(data.getIntValue("interestCount")).isEqualTo(1);
        // gender 1 and grade 3 are the values user() seeds.
        assertThat(data.getIntValue("gender")).isEqualTo(1);
        assertThat(data.getIntValue("grade")).isEqualTo(3);
    }

    @Test
    void u4_followStatusZeroToThree() throws Exception
    {
        String me = user("4001", 0, "fs"), other = user("4001", 0, "fs");
        assertThat(status(me, other)).isEqualTo(0);
        long mine = follow(me, other);
        assertThat(status(me, other)).isEqualTo(1);
        follow(other, me);
        assertThat(status(me, other)).isEqualTo(2);
        // Removing my follow row leaves only theirs, giving 3.
        jdbc.update("delete from app_user_fans where id = ?", mine);
        assertThat(status(me, other)).isEqualTo(3);
    }

    @Test
    void u5_searchFindsUserWithFollowStatus() throws Exception
    {
        String me = user("4001", 0, "me"), nick = unique("s"), found = user("4001", 0, nick);
        follow(me, found);
        // The unique nickname makes the search match this single user.
        JSONObject data = call(get("/app/user/list").param("search", nick), me).getJSONObject("data");
        assertThat(data.getLongValue("total")).isEqualTo(1);
        JSONObject row = data.getJSONArray("rows").getJSONObject(0);
        assertThat(row.getString("uid")).isEqualTo(found);
        assertThat(row.getIntValue("interestStatus")).isEqualTo(1);
        assertThat(row.getIntValue("fansCount")).isEqualTo(1);
    }

    @Test
    void u5_searchIsPaged() throws Exception
    {
        String nick = unique("p");
        String oldest = user("4001", 0, nick + "a");
        user("4001", 0, nick + "b");
        user("4001", 0, nick + "c");
        // Pushing oldest a day back makes it the last row when the list is sorted newest first, so
        // page 2 of size 2 holds only it.
        jdbc.update("update app_user set create_time = now() - interval 1 day where uid = ?", oldest);
        // All three nicknames start with nick, so all three match and total is 3.
        JSONObject page1 = call(get("/app/user/list").param("search", nick).param("pageNum", "1").param("pageSize", "2"), oldest).getJSONObject("data");
        assertThat(page1.getLongValue("total")).isEqualTo(3);
        assertThat(page1.getJSONArray("rows")).hasSize(2);
        JSONObject page2 = call(get("/app/user/list").param("search", nick).param("pageNum", "2").param("pageSize", "2"), oldest).getJSONObject("data");
        assertThat(page2.getJSONArray("rows")).hasSize(1);
        assertThat(page2.getJSONArray("rows").getJSONObject(0).getString("uid")).isEqualTo(oldest);
    }

    @Test
    void u6_editProfileFillsPinyinAndAvatar() throws Exception
    {
        String uid = user("4001", 0, "u6");
        // gender 0 in the body triggers the avatar change checked below; pinyin and initials come
        // from the new nickname, one syllable and one letter per character.
        JSONObject r = call(put("/app/user").contentType(MediaType.APPLICATION_JSON).content("{\"nickName\":\"小明同学\",\"gender\":0}"), uid);
        assertThat(r.getJSONObject("data").getString("nickName")).isEqualTo("小明同学");
        assertThat(jdbc.queryForMap("select pinyin, initial, avatar, gender from app_user where uid = ?", uid))
                .containsEntry("pinyin", "xiaomingtongxue").containsEntry("initial", "xmtx")
                .containsEntry("avatar", "https://reader.example/images/reader/v3/girl.png").containsEntry("gender", 0);
    }

    @Test
    void u6_nicknameRefusedByModeration() throws Exception
    {
        String uid = user("4001", 0, "u6x");
        JSONObject r = call(put("/app/user").contentType(MediaType.APPLICATION_JSON).content("{\"nickName\":\"大笨蛋\"}"), uid);
        // 601 means the nickname was refused, and the stored nick stays the seeded one.
        assertThat(r.getIntValue("code")).isEqualTo(601);
        assertThat(col("nick_name", uid)).isEqualTo("u6x");
    }

    @Test
    void u7_loginRegistGivesSevenGiftDays() throws Exception
    {
        String code = unique("c"), dev = unique("d");
        // A new code and a new device register a fresh user.
        JSONObject data = login("4001", code, dev).getJSONObject("data");
        String uid = data.getString("uid");
        assertThat(data.getString("wxOpenId")).isEqualTo("openid-" + code);
        // col() reads every column as a string, so pop_number is compared as "2".
        assertThat(col("pop_number", uid)).isEqualTo("2");
        assertThat(jdbc.queryForObject("select uid from app_user_devices where code = ?", String.class, dev)).isEqualTo(uid);
        // Registration creates three 7-day gift orders, and the profile then reports expiry times
        // for three group ids.
        assertThat(giftOrders(uid)).isEqualTo(3);
        JSONObject auth = call(get("/app/user"), uid).getJSONObject("data").getJSONObject("authAggregate");
        assertThat(auth.getBoolean("vip")).isTrue();
        assertThat(auth.getJSONObject("groupExpireTime").keySet()).containsExactlyInAnyOrder("2024002", "2024003", "2024005");
        // 再次登录是同一用户，不再赠送
        assertThat(login("4001", code, dev).getJSONObject("data").getString("uid")).isEqualTo(uid);
        assertThat(giftOrders(uid)).isEqualTo(3);
        // 本地记录没有 openid 时换设备登录：仍是同一用户，原有资料不被注册默认值覆盖
        jdbc.update("update app_user set wx_open_id = null, nick_name = '小明', gender = 0 where uid = ?", uid);
        // Same user again: the open id is written back from the code, while nick_name and gender
        // keep the values set just above.
        assertThat(login("4001", code, unique("d")).getJSONObject("data").getString("nickName")).isEqualTo("小明");
        assertThat(jdbc.queryForMap("select nick_name, gender, wx_open_id from app_user where uid = ?", uid))
                .containsEntry("nick_name", "小明").containsEntry("gender", 0).containsEntry("wx_open_id", "openid-" + code);
    }

    @Test
    void u7_noGiftDaysInChannel4014AndScanLogin() throws Exception
    {
        // Channel 4014 registers without any gift orders.
        String jihe = login("4014", unique("c"), unique("d")).getJSONObject("data").getString("uid");
        assertThat(giftOrders(jihe)).isZero();
        assertThat(call(get("/app/user"), jihe).getJSONObject("data").getJSONObject("authAggregate").getBoolean("vip")).isFalse();
        // 扫码登录：设备上的用户绑定微信并获赠 7 天
        String uid = user("4001", 0, "scan"), code = unique("c");
        // device(uid) binds the device to an existing user first, so logging in with a new code
        // attaches WeChat to that user instead of registering.
        assertThat(login("4001", code, device(uid)).getJSONObject("data").getString("uid")).isEqualTo(uid);
        assertThat(col("wx_open_id", uid)).isEqualTo("openid-" + code);
        assertThat(giftOrders(uid)).isEqualTo(3);
        assertThat(call(get("/app/user"), uid).getJSONObject("data").getJSONObject("authAggregate").getBoolean("vip")).isTrue();
        // 设备绑定的用户在本地没有记录：按注册登录，设备改绑新用户
        String stale = device(unique("gone"));
        String fresh = login("4001", unique("c"), stale).getJSONObject("data").getString("uid");
        // isNotBlank guards against the device row being cleared instead of rebound.
        assertThat(jdbc.queryForObject("select uid from app_user_devices where code = ?", String.class, stale)).isEqualTo(fresh).isNotBlank();
    }

    @Test
    void blankWechatCodeGives701() throws Exception
    {
        // A blank code gives 701 on both login and bindWx; with uid "x" unknown, this shows the
        // code is checked before the user lookup that gives 602 in u9.
        assertThat(login("4001", "", unique("d")).getIntValue("code")).isEqualTo(701);
        assertThat(call(post("/app/user/bindWx").contentType(MediaType.APPLICATION_JSON).content("{\"code\":\"\"}"), "x").getIntValue("code")).isEqualTo(701);
    }

    @Test
    void u8_visitorLoginRegistRegistersDevice() throws Exception
    {
        String dev = unique("d");
        JSONObject data = visitor("4001", dev).getJSONObject("data");
        String uid = data.getString("uid");
        // A visitor gets its eid as nickname.
        assertThat(data.getString("nickName")).isEqualTo(data.getString("eid")).isNotBlank();
        assertThat(col("channel", uid)).isEqualTo("4001");
        assertThat(jdbc.queryForObject("select uid from app_user_devices where code = ?", String.class, dev)).isEqualTo(uid);
        // The same device code logs back into the same visitor.
        assertThat(visitor("4001", dev).getJSONObject("data").getString("uid")).isEqualTo(uid);
        // 设备绑定的用户在本地没有记录：重新登录注册
        String stale = device(unique("gone"));
        String fresh = visitor("4001", stale).getJSONObject("data").getString("uid");
        assertThat(jdbc.queryForObject("select uid from app_user_devices where code = ?", String.class, stale)).isEqualTo(fresh).isNotBlank();
    }

    @Test
    void u8_channel4014DeviceGivesRemainingDays() throws Exception
    {
        String dev = unique("j");
        // Expiry lies 30 days and one hour ahead, so more than 30 full days remain at login,
        // matching days 30 and the 30-day orders checked below.
        jdbc.update("insert into jihe_device(channel, device_code, status, expire_time, days) values ('4014', ?, 0, ?, 30)",
                dev, new Timestamp(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30) + TimeUnit.HOURS.toMillis(1)));
        JSONObject data = visitor("4014", dev).getJSONObject("data");
        String uid = data.getString("uid");
        assertThat(data.getJSONObject("authAggregate").getBoolean("vip")).isTrue();
        // Login activates the device: it stores the new uid and sets activate_time.
        assertThat(jdbc.queryForMap("select uid, activate_time from jihe_device where device_code = ?", dev))
                .containsEntry("uid", uid).extractingByKey("activate_time").isNotNull();
        // Three 30-day orders are granted instead of the 7-day gift.
        assertThat(jdbc.queryForObject("select count(*) from app_order where uid = ? and add_days = 30", Integer.class, uid)).isEqualTo(3);
    }

    @Test
    void u9_bindWxToDeviceAccount() throws Exception
    {
        String uid = user("4001", 0, "u9"), code = unique("c");
        JSONObject data = bindWx(uid, code, device(uid)).getJSONObject("data");
        assertThat(data.getString("wxOpenId")).isEqualTo("openid-" + code);
        assertThat(col("wx_open_id", uid)).isEqualTo("openid-" + code);
        // The union id follows the same code-derived pattern as the open id.
        assertThat(col("wx_union_id", uid)).isEqualTo("unionid-" + code);
    }

    @Test
    void u9_bindWxAnswers602And603() throws Exception
    {
        // A uid without a user row and an unknown device give 602 inside data.
        assertThat(bindWx("x", unique("c"), unique("d")).getJSONObject("data").getString("code")).isEqualTo("602");
        String first = user("4001", 0, "b1"), second = user("4001", 0, "b2"), code = unique("c");
        bindWx(first, code, device(first));
        // The open id is already bound to first, so second gets 603 and stays unbound.
        assertThat(bindWx(second, code, device(second)).getJSONObject("data").getString("code")).isEqualTo("603");
        assertThat(col("wx_open_id", second)).isNull();
    }

    @Test
    void u10_smsCodeInRedisThenBindMobile() throws Exception
    {
        String uid = user("4001", 0, "u10"), mobile = mobile();
        // No uid header: sending a code needs only the mobile.
        JSONObject sent = call(get("/app/user/verificationCode/" + mobile), null);
        // 验证码只发到手机，不在应答中
        assertThat(sent.getIntValue("code")).isEqualTo(200);
        assertThat(sent.containsKey("data")).isFalse();
        // Reads the code the SMS stub last received for this mobile.
        String code = OutsideServer.lastSmsCode(mobile);
        String key = BaseConstant.VERIFICATION_CODE_PREFIX + mobile;
        assertThat(redis.opsForValue().get(key)).isEqualTo(code);
        // The key must still be alive with at most 180 seconds left.
        assertThat(redis.getExpire(key, TimeUnit.SECONDS)).isBetween(1L, 180L);
        assertThat(bindMobile(uid, mobile, code).getJSONObject("data").getString("mobile")).isEqualTo(mobile);
        assertThat(col("mobile", uid)).isEqualTo(mobile);
    }

    @Test
    void u10_wrongSmsCodeGives601() throws Exception
    {
        String uid = user("4001", 0, "u10x"), mobile = mobile();
        call(get("/app/user/verificationCode/" + mobile), null);
        String code = OutsideServer.lastSmsCode(mobile);
        // Prefixing x guarantees a mismatch with the real code.
        assertThat(bindMobile(uid, mobile, "x" + code).getIntValue("code")).isEqualTo(601);
        assertThat(col("mobile", uid)).isNull();
    }

    @Test
    void u11_quitGoesOfflineAndLogout() throws Exception
    {
        String uid = user("4001", 0, "u11"), dev = device(uid);
        assertThat(call(get("/app/user/quit").param("deviceCode", dev), uid).getIntValue("code")).isEqualTo(200);
        // is_online '1' marks the user offline, against the 0 that user() seeds.
        assertThat(col("is_online", uid)).isEqualTo("1");
        // With the user offline, the device lookup returns no data.
        assertThat(call(get("/app/user/deviceCode/" + dev), null).containsKey("data")).isFalse();
        assertThat(call(get("/app/user/logout"), uid).getIntValue("code")).isEqualTo(200);
    }

    @Test
    void u12_updatePopNumberCountsDown() throws Exception
    {
        // Seeded with one pending pop.
        String uid = user("4001", 1, "u12");
        // The first call takes it from 1 to 0.
        assertThat(call(get("/app/user/updatePopNumber"), uid).getJSONObject("data").getIntValue("popNumber")).isZero();
        call(get("/app/user/updatePopNumber"), uid);
        // A second call leaves it at 0 rather than going below.
        assertThat(col("pop_number", uid)).isEqualTo("0");
    }

    @Test
    void a1_addressCrud() throws Exception
    {
        String uid = user("4001", 0, "a1");
        assertThat(call(post("/app/user/address").contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"甲\",\"mobile\":\"13900000000\",\"detailedAddress\":\"一号\"}"), uid).getIntValue("code")).isEqualTo(200);
        // 第二次新增改的是同一条地址
        call(post("/app/user/address").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"乙\"}"), uid);
        JSONObject list = call(get("/app/user/address/list"), uid).getJSONObject("data");
        // Still one address after two posts.
        assertThat(list.getLongValue("total")).isEqualTo(1);
        long id = list.getJSONArray("rows").getJSONObject(0).getLongValue("id");
        JSONObject one = call(get("/app/user/address/" + id), uid).getJSONObject("data");
        assertThat(one.getString("name")).isEqualTo("乙");
        // The second post only set a name, so the first detailedAddress remains.
        assertThat(one.getString("detailedAddress")).isEqualTo("一号");
        // 别的用户不能查看、修改、删除这条地址
        String other = user("4001", 0, "a1x");
        assertThat(call(get("/app/user/address/" + id), other).containsKey("data")).isFalse();
        call(put("/app/user/address").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"detailedAddress\":\"别处\"}"), other);
        call(delete("/app/user/address/" + id), other);
        // After other's put and delete, the row still belongs to uid and keeps its address.
        assertThat(jdbc.queryForMap("select uid, detailed_address from app_user_address where id = ?", id))
                .containsEntry("uid", uid).containsEntry("detailed_address", "一号");
        call(put("/app/user/address").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"detailedAddress\":\"二号\"}"), uid);
        assertThat(jdbc.queryForObject("select detailed_address from app_user_address where id = ?", String.class, id)).isEqualTo("二号");
        // The owner's update and delete do take effect.
        assertThat(call(delete("/app/user/address/" + id), uid).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("select count(*) from app_user_address where uid = ?", Integer.class, uid)).isZero();
    }

    /**
     * Adds the uid header only when given, so null sends an anonymous request; the reply is
     * decoded as UTF-8 so Chinese text survives.
     */
    private JSONObject call(MockHttpServletRequestBuilder req, String uid) throws Exception
    {
        if (uid != null)
        {
            req.header("uid", uid);
        }
        return JSON.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private String user(String channel, int popNumber, String nick)
    {
        String uid = unique("u");
        // uid doubles as eid; grade 3, gender 1, the BOY avatar and is_online 0 are the values
        // other tests assert against.
        jdbc.update("insert into app_user(uid, eid, channel, nick_name, grade, gender, avatar, is_online, pop_number, create_time) values (?, ?, ?, ?, 3, 1, ?, 0, ?, ?)",
                uid, uid, channel, nick, BOY, popNumber, new Timestamp(System.currentTimeMillis()));
        return uid;
    }

    private String device(String uid)
    {
        String code = unique("d");
        jdbc.update("insert into app_user_devices(uid, code) values (?, ?)", uid, code);
        return code;
    }

    /** follower 关注 followed（uid = 被关注者，fans_id = 关注者） */
    private long follow(String follower, String followed)
    {
        jdbc.update("insert into app_user_fans(uid, fans_id, read_status) values (?, ?, 0)", followed, follower);
        // max(id) picks the row just inserted for this pair, so u4 can delete exactly that follow.
        return jdbc.queryForObject("select max(id) from app_user_fans where uid = ? and fans_id = ?", Long.class, followed, follower);
    }

    /**
     * Reads the follow status from other's profile as seen by me.
     */
    private int status(String me, String other) throws Exception
    {
        return call(get("/app/user/" + other), me).getJSONObject("data").getIntValue("interestStatus");
    }

    private String col(String column, String uid)
    {
        // column is concatenated into the SQL and must be a literal column name; every value comes
        // back as a String, so numbers are compared as text.
        return jdbc.queryForObject("select " + column + " from app_user where uid = ?", String.class, uid);
    }

    private int giftOrders(String uid)
    {
        // 7-day orders are the login gift; a gift registration leaves three of them.
        return jdbc.queryForObject("select count(*) from app_order where uid = ? and add_days = 7", Integer.class, uid);
    }

    private JSONObject login(String channel, String code, String dev) throws Exception
    {
        // No uid header: the channel comes from channelCode, and fastjson writes the body, so even
        // a blank code is sent as valid JSON.
        return call(post("/app/user/loginRegist").header("channelCode", channel).contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(new JSONObject().fluentPut("code", code).fluentPut("deviceCode", dev))), null);
    }

    private JSONObject visitor(String channel, String dev) throws Exception
    {
        // The body is built by concatenation, so dev must not contain quotes; callers pass
        // unique() or device() values.
        return call(post("/app/user/visitorLoginRegist").header("channelCode", channel).contentType(MediaType.APPLICATION_JSON)
                .content("{\"deviceCode\":\"" + dev + "\",\"platform\":1}"), null);
    }

    private JSONObject bindWx(String uid, String code, String dev) throws Exception
    {
        // Also built by concatenation; code and dev come from unique() and device().
        return call(post("/app/user/bindWx").contentType(MediaType.APPLICATION_JSON)
                .content("{\"code\":\"" + code + "\",\"deviceCode\":\"" + dev + "\"}"), uid);
    }

    private JSONObject bindMobile(String uid, String mobile, String code) throws Exception
    {
        return call(post("/app/user/mobileNo/bind").contentType(MediaType.APPLICATION_JSON)
                .content("{\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\"}"), uid);
    }

    private static String mobile()
    {
        String n = String.valueOf(System.nanoTime());
        // Keeps the last nine digits of nanoTime after "13", giving an 11-digit number; for
        // example a time ending in 012345678 gives 13012345678.
        return "13" + n.substring(n.length() - 9);
    }
}
