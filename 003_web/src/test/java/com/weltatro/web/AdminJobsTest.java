/*
 * End-to-end tests of the channel list, redeem-code exchange and batch creation, the daily-message
 * CMS endpoints, and device reset and spreadsheet import, driven through the inherited mvc client.
 * Each test seeds its own rows with JdbcTemplate, keyed by values from unique so that it can match
 * only its own data. It then calls the HTTP endpoint and checks both the JSON reply and the rows
 * left in the database. VIP effects are read back through AuthService, and one test grants days
 * directly through IAppOrderService before exercising the endpoint.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.weltatro.system.domain.vo.AuthAggregateVo;
import com.weltatro.system.service.AuthService;
import com.weltatro.system.service.IAppOrderService;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 渠道、兑换码、每日心语后台与极盒设备（CH1 C1 C2 E1 J1 J2）
 */
class AdminJobsTest extends WebTestBase
{
    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000. The long suffix keeps multiples like
     * 15 * DAY from overflowing int.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * Used both to seed fixture rows and to inspect what the endpoints wrote.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Reads a user's aggregated VIP state and expiry times to verify redemptions and resets.
     */
    @Autowired
    private AuthService authService;

    /**
     * Grants VIP days directly so the device-reset test starts from a known expiry.
     */
    @Autowired
    private IAppOrderService appOrderService;

    @Test
    void ch1_channelListAndByCode() throws Exception
    {
        String name = channels();
        // Three channels share the name, so the filter yields total 3, and the first row is the
        // one with suffix 1.
        mvc.perform(get("/app/channel/list").param("name", name))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.rows[0].id").value(name + "1"));
        // Lookup by code, not id: code suffix c2 must map to the row whose id ends in 2.
        mvc.perform(get("/app/channel/" + name + "c2"))
                .andExpect(jsonPath("$.data.id").value(name + "2"))
                .andExpect(jsonPath("$.data.name").value(name));
    }

    @Test
    void ch1_channelListIsPaged() throws Exception
    {
        String name = channels();
        // Page 1 of size 2 holds ids 1 and 2 while total still reports all 3 matches.
        mvc.perform(get("/app/channel/list").param("name", name).param("pageNum", "1").param("pageSize", "2"))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.rows.length()").value(2))
                .andExpect(jsonPath("$.data.rows[1].id").value(name + "2"));
        // Page 2 of size 2 skips two rows, leaving only the row with suffix 3.
        mvc.perform(get("/app/channel/list").param("name", name).param("pageNum", "2").param("pageSize", "2"))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.rows.length()").value(1))
                .andExpect(jsonPath("$.data.rows[0].id").value(name + "3"));
    }

    @Test
    void c1_exchangeCardGivesVipDays() throws Exception
    {
        String uid = unique("c1u");
        String code = unique("card");
        // Unused card (status 0) worth 15 days; the exchange must flip it to status 1 and bind it
        // to the user.
        jdbc.update("insert into app_card(name, code, add_days, status) values('激活码', ?, 15, 0)", code);
        // Status "0" inside data marks a successful exchange.
        exchange(uid, code).andExpect(jsonPath("$.data.status").value("0"));

        Map<String, Object> card = jdbc.queryForMap("select status, uid, order_id from app_card where code=?", code);
        assertThat(card).containsEntry("status", 1).containsEntry("uid", uid);
        // The order linked from the card carries product 1011, the card's 15 days, and a paid
        // status.
        assertThat(jdbc.queryForMap("select uid, product_id, add_days, pay_status from app_order where order_id=?", card.get("order_id")))
                .containsEntry("uid", uid).containsEntry("product_id", "1011").containsEntry("add_days", 15).containsEntry("pay_status", 1);
        // One redemption is expected to leave three orders for this user.
        assertThat(count("select count(*) from app_order where uid=?", uid)).isEqualTo(3);
        AuthAggregateVo auth = authService.getAuthList(uid);
        assertThat(auth.getVip()).isTrue();
        // Group 2024005 expiry should sit 15 × 86,400,000 = 1,296,000,000 ms after now, allowing a
        // minute for test runtime.
        assertThat(auth.getGroupExpireTime().get("2024005").getTime()).isCloseTo(System.currentTimeMillis() + 15 * DAY, within(60_000L));
    }

    @Test
    void c1_usedOrUnknownCardGivesNothing() throws Exception
    {
        String owner = unique("c1o");
        String uid = unique("c1x");
        String code = unique("card");
        // Card already used (status 1) and owned by another user.
        jdbc.update("insert into app_card(name, code, add_days, status, uid) values('激活码', ?, 15, 1, ?)", code, owner);
        exchange(uid, code)
                .andExpect(jsonPath("$.data.status").value("1"))
                .andExpect(jsonPath("$.data.data").value("兑换码已被激活！"));
        // A code never inserted gets a different error message from an already-used one.
        exchange(uid, unique("none"))
                .andExpect(jsonPath("$.data.status").value("1"))
                .andExpect(jsonPath("$.data.data").value("兑换码输入错误，请重新输入！"));
        // The failed attempt must not steal the card from its owner, create orders or grant VIP.
        assertThat(jdbc.queryForObject("select uid from app_card where code=?", String.class, code)).isEqualTo(owner);
        assertThat(count("select count(*) from app_order where uid=?", uid)).isZero();
        assertThat(authService.getAuthList(uid).getVip()).isFalse();
    }

    @Test
    void c2_batchCreatesUnusedSixDigitCards() throws Exception
    {
        String batch = unique("b");
        // Requests three cards of 30 days under one batch number; the batch number is stored in
        // the remark column.
        mvc.perform(post("/app/card").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"batchNumber\":\"" + batch + "\",\"number\":3,\"addDays\":30}"))
                .andExpect(jsonPath("$.code").value(200));
        List<String> codes = jdbc.queryForList("select code from app_card where remark=? and status=0 and add_days=30 and name='激活码'", String.class, batch);
        // Codes must be distinct six-digit strings without a leading zero.
        assertThat(codes).hasSize(3).doesNotHaveDuplicates().allMatch(c -> c.matches("[1-9]\\d{5}"));
    }

    @Test
    void e1_everydayCrud() throws Exception
    {
        String mark = unique("e1");
        // The lookup below also requires create_time to be set, so insert must stamp it.
        mvc.perform(post("/cms/everyday").contentType(MediaType.APPLICATION_JSON).content("{\"content\":\"" + mark + "\",\"status\":\"0\"}"))
                .andExpect(jsonPath("$.code").value(200));
        Long id = jdbc.queryForObject("select id from app_block_everyday where content=? and create_time is not null", Long.class, mark);
        // CMS list replies put total and rows at the top level, not under data as the app
        // endpoints do.
        mvc.perform(get("/cms/everyday/list").param("content", mark))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.rows[0].id").value(id));
        mvc.perform(get("/cms/everyday/" + id)).andExpect(jsonPath("$.data.content").value(mark));
        mvc.perform(put("/cms/everyday").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"content\":\"" + mark + "改\"}"))
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbc.queryForObject("select content from app_block_everyday where id=?", String.class, id)).isEqualTo(mark + "改");
        mvc.perform(delete("/cms/everyday/" + id)).andExpect(jsonPath("$.code").value(200));
        assertThat(count("select count(*) from app_block_everyday where id=?", id)).isZero();
    }

    @Test
    void j1_resetDeviceTakesDaysBackAndLogs() throws Exception
    {
        String uid = unique("j1u");
        String sn = unique("sn");
        // 30 VIP days on channel 4014 give the user an expiry to measure the reset against.
        appOrderService.giveVipDay(uid, "4014", "J1", 30);
        long before = authService.getAuthList(uid).getExpireTime().getTime();
        // 到期还有 10.5 天：收回 10 + 2 = 12 天
        jdbc.update("insert into jihe_device(channel, device_code, uid, status, expire_time, days) values('4014', ?, ?, 0, ?, 3650)",
                sn, uid, new Timestamp(System.currentTimeMillis() + 10 * DAY + DAY / 2));
        // Resetting the device by its code should take the computed days back from the user.
        mvc.perform(put("/cms/jihe/resetDevice").contentType(MediaType.APPLICATION_JSON).content("{\"deviceCode\":\"" + sn + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value("重置成功"));
        // Exactly 12 × 86,400,000 = 1,036,800,000 ms must be removed, with no tolerance.
        assertThat(before - authService.getAuthList(uid).getExpireTime().getTime()).isEqualTo(12 * DAY);
        // The device is unbound by blanking its uid, and one log row records the former owner.
        assertThat(jdbc.queryForObject("select uid from jihe_device where device_code=?", String.class, sn)).isEmpty();
        assertThat(count("select count(*) from jihe_device_log where device_code=? and uid=?", sn, uid)).isEqualTo(1);
    }

    @Test
    void j2_importDevicesFromXlsx() throws Exception
    {
        String sn = unique("sn");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Builds an in-memory workbook: a header row followed by two channel/SN rows.
        try (XSSFWorkbook wb = new XSSFWorkbook())
        {
            Sheet sheet = wb.createSheet();
            String[][] rows = {{"渠道", "SN"}, {"4014", sn + "a"}, {"4015", sn + "b"}};
            for (int i = 0; i < rows.length; i++)
            {
                Row row = sheet.createRow(i);
                row.createCell(0).setCellValue(rows[i][0]);
                row.createCell(1).setCellValue(rows[i][1]);
            }
            wb.write(out);
        }
        mvc.perform(multipart("/cms/jihe/insertDevice").file(new MockMultipartFile("file", "devices.xlsx", null, out.toByteArray())))
                .andExpect(jsonPath("$.code").value(200));
        // Only the two data rows are imported. Each gets 3650 days, status 0, and an expiry ten
        // years after its insert time, returned in id order.
        assertThat(jdbc.queryForList("select concat(channel, ':', device_code) from jihe_device where device_code like ? and days=3650"
                        + " and status=0 and timestampdiff(year, insert_time, expire_time)=10 order by id", String.class, sn + "%"))
                .containsExactly("4014:" + sn + "a", "4015:" + sn + "b");
        // 不支持的文件格式：返回错误
        mvc.perform(multipart("/cms/jihe/insertDevice").file(new MockMultipartFile("file", "devices.txt", null, out.toByteArray())))
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("解析的文件格式有误！"));
    }

    /** 三个同名渠道，返回名称；id 为 名称+序号，code 为 名称+c+序号 */
    private String channels()
    {
        String name = unique("ch");
        for (int i = 1; i <= 3; i++)
        {
            jdbc.update("insert into app_channel(id, code, name) values(?, ?, ?)", name + i, name + "c" + i, name);
        }
        return name;
    }

    /**
     * Redeems a code as the given user, sending the channel header that the endpoint reads.
     */
    private ResultActions exchange(String uid, String code) throws Exception
    {
        return mvc.perform(get("/app/card/exchange").header("uid", uid).header("channelCode", "4001").param("cardNo", code));
    }

    /**
     * Runs a count query; used for both zero and non-zero row assertions.
     */
    private Integer count(String sql, Object... args)
    {
        return jdbc.queryForObject(sql, Integer.class, args);
    }
}
