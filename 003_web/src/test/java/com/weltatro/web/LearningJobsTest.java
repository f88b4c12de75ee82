/*
 * Drives the app's learning endpoints through MockMvc with a uid header, then checks both the JSON
 * reply and the rows left in the database. Each test seeds its own rows with plain SQL or the
 * insert helper, calls one or more endpoints through send or mvc.perform, and reads results back
 * through count or JdbcTemplate queries. Times come from ago, so they are relative to the clock at
 * run time, and that is what the week filter and the newest-first ordering are tested against.
 * Redis is read only once, to see that the per-user record lock is gone after the calls.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.weltatro.common.constant.BaseConstant;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 学习记录、课件播放、评论、评分、周排行与本周学案（L1 L2 W1 M1 M2 S1 WR1 WS1 WS2）
 */
class LearningJobsTest extends WebTestBase
{
    /**
     * Used both to seed fixture rows and to read back what the endpoints wrote, in the same
     * database the application uses.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Read only in w1, to look up the lock key made of BaseConstant.ADD_WARE_RECORD_LOCK_KEY, "_"
     * and the uid.
     */
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void l1_addStudyLogAndListMine() throws Exception
    {
        String uid = unique("l1");
        // The body carries no create time, so the count below, which requires create_time to be
        // set, only passes if the server stamps it. The targetId and targetTitle sent here are the
        // exact values that query matches on.
        send(post("/app/user/log"), uid, "{\"type\":0,\"courseId\":7,\"targetId\":70,\"targetTitle\":\"第一课\"}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(count("select count(*) from public_use_log where uid=? and target_id=70 and target_title='第一课' and create_time is not null", uid)).isEqualTo(1);
        // The list is filtered by the uid header, so with a uid used nowhere else its total is
        // exactly the one row posted above.
        mvc.perform(get("/app/user/log/list").header("uid", uid))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.rows[0].targetTitle").value("第一课"));
    }

    @Test
    void l2_weekListsOnlyThisWeeksLogs() throws Exception
    {
        String uid = unique("l2");
        // 14 * 24 = 336 hours, two full weeks back, so this row lies before the current week on
        // any weekday the test runs; only the now() row below should be listed.
        jdbc.update("insert into public_use_log(uid, type, target_id, create_time) values(?, 0, 1, ?)", uid, ago(14 * 24));
        jdbc.update("insert into public_use_log(uid, type, target_id, create_time) values(?, 0, 2, now())", uid);
        mvc.perform(get("/app/user/log/week").header("uid", uid))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.rows[0].targetId").value(2));
    }

    @Test
    void w1_recordProgressCountsPlayAndFootprint() throws Exception
    {
        String uid = unique("w1");
        // insert returns the generated id, so the record refers to real course and ware rows whose
        // titles feed the footprint text and whose play_count is checked later.
        long courseId = insert("insert into course(title) values('W1课程')");
        long wareId = insert("insert into course_ware(course_id, title) values(?, 'W1课件')", courseId);
        // %d is filled with currentDuration: 30 for the first record, 90 for the second.
        String body = "{\"type\":0,\"courseId\":" + courseId + ",\"wareId\":" + wareId + ",\"currentDuration\":%d}";
        // 缺少类型的提交出错回滚，锁随之释放，下面的记录照常保存
        assertThatThrownBy(() -> send(post("/app/user/ware/record"), uid, "{\"courseId\":" + courseId + ",\"wareId\":" + wareId + "}"))
                .isInstanceOf(Exception.class);
        // The id of the record made by the first call is kept so the second call can be checked
        // against it.
        String first = send(post("/app/user/ware/record"), uid, String.format(body, 30)).andReturn().getResponse().getContentAsString();
        Number id = JsonPath.read(first, "$.data.id");
        // A second POST by the same uid for the same ware must return the same id, so it updates
        // the existing record rather than adding one.
        send(post("/app/user/ware/record"), uid, String.format(body, 90)).andExpect(jsonPath("$.data.id").value(id.longValue()));

        // Exactly one row at 90 shows the 30 was overwritten, not kept beside it.
        assertThat(count("select count(*) from app_user_ware_record where uid=? and ware_id=? and current_duration=90", uid, wareId)).isEqualTo(1);
        // Both successful posts add one play each, so the count is 2; the post that failed above
        // adds none.
        assertThat(count("select play_count from course where id=?", courseId)).isEqualTo(2);
        assertThat(count("select play_count from course_ware where id=?", wareId)).isEqualTo(2);
        // One footprint per successful post, each built from the course title and the ware title.
        assertThat(jdbc.queryForList("select content from app_user_footprint where uid=?", String.class, uid))
                .containsExactly("观看：W1课程 W1课件", "观看：W1课程 W1课件");
        // The lock taken per uid while recording must be released once the calls return; a
        // leftover key would be seen here.
        assertThat(redis.hasKey(BaseConstant.ADD_WARE_RECORD_LOCK_KEY + "_" + uid)).isFalse();

        mvc.perform(get("/app/user/ware/record/list").header("uid", uid))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.rows[0].currentDuration").value(90));
        // The owner's PUT updates the record in place to 120.
        send(put("/app/user/ware/record"), uid, "{\"id\":" + id + ",\"currentDuration\":120}").andExpect(jsonPath("$.code").value(200));
        assertThat(count("select current_duration from app_user_ware_record where id=?", id)).isEqualTo(120);
        // 别的用户不能改这条记录
        send(put("/app/user/ware/record"), unique("w1x"), "{\"id\":" + id + ",\"currentDuration\":5}");
        // Still 120 after the other user's PUT; the reply to that PUT is not checked, only the
        // row.
        assertThat(count("select current_duration from app_user_ware_record where id=?", id)).isEqualTo(120);
    }

    @Test
    void m1_commentListWithLikesAndFanFlag() throws Exception
    {
        String me = unique("m1me");
        String a = unique("m1a");
        String b = unique("m1b");
        // System.nanoTime gives a course id no other test uses, so the message list for it holds
        // only the two rows inserted here.
        long courseId = System.nanoTime();
        // Only A gets an app_user row, so only A's message can show user.nickName.
        jdbc.update("insert into app_user(uid, nick_name) values(?, '评论者A')", a);
        // A's message is an hour older than B's, which puts B's at rows[0] when the list is newest
        // first.
        long msgA = insert("insert into course_message(course_id, uid, content, create_time) values(?, ?, '讲得好', ?)", courseId, a, ago(1));
        jdbc.update("insert into course_message(course_id, uid, content, create_time) values(?, ?, '学会了', ?)", courseId, b, ago(0));
        // Two likes on A's message, one from me and one from B, give likeCount 2, and isLike is
        // true because me is among them; B's message has no likes.
        jdbc.update("insert into course_message_good(course_message_id, uid) values(?, ?), (?, ?)", msgA, me, msgA, b);
        // The row pairing me with A is what makes isFans true on A's message when me is the
        // viewer; nothing pairs me with B.
        jdbc.update("insert into app_user_fans(uid, fans_id) values(?, ?)", me, a);

        mvc.perform(get("/app/message/list").header("uid", me).param("courseId", String.valueOf(courseId)))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.rows[0].uid").value(b))
                .andExpect(jsonPath("$.data.rows[0].isLike").value(false))
                .andExpect(jsonPath("$.data.rows[0].isFans").value(false))
                .andExpect(jsonPath("$.data.rows[1].content").value("讲得好"))
                .andExpect(jsonPath("$.data.rows[1].user.nickName").value("评论者A"))
                .andExpect(jsonPath("$.data.rows[1].likeCount").value(2))
                .andExpect(jsonPath("$.data.rows[1].isLike").value(true))
                .andExpect(jsonPath("$.data.rows[1].isFans").value(true));
    }

    @Test
    void m2_postModeratedComment() throws Exception
    {
        String uid = unique("m2");
        // Content that passes moderation is saved exactly once with code 200.
        send(post("/app/message"), uid, "{\"courseId\":5,\"content\":\"老师讲得很清楚\"}").andExpect(jsonPath("$.code").value(200));
        assertThat(count("select count(*) from course_message where uid=? and course_id=5 and content='老师讲得很清楚'", uid)).isEqualTo(1);
    }

    @Test
    void m2_commentRefusedByModerationIsNotSaved() throws Exception
    {
        String uid = unique("m2x");
        // Content refused by moderation comes back with code 601 and this message, and the count
        // below shows no row was written.
        send(post("/app/message"), uid, "{\"courseId\":5,\"content\":\"你是笨蛋\"}")
                .andExpect(jsonPath("$.code").value(601))
                .andExpect(jsonPath("$.msg").value("评论内容检测不通过"));
        assertThat(count("select count(*) from course_message where uid=?", uid)).isZero();
    }

    @Test
    void s1_courseScoreIsAverageOverAllUsers() throws Exception
    {
        long courseId = insert("insert into course(title) values('S1课程')");
        // With one rating the average is that rating, so 5 comes back as the text "5".
        send(post("/app/score"), unique("s1a"), "{\"courseId\":" + courseId + ",\"score\":5}").andExpect(jsonPath("$.data.score").value("5"));
        // 两位用户评 5 与 1：平均 3.0，roundFractionalPart 得 3
        send(post("/app/score"), unique("s1b"), "{\"courseId\":" + courseId + ",\"score\":1}").andExpect(jsonPath("$.data.score").value("3"));
        // The course row keeps the same rounded average, read back as text.
        assertThat(jdbc.queryForObject("select score from course where id=?", String.class, courseId)).isEqualTo("3");
        assertThat(count("select count(*) from course_score where course_id=?", courseId)).isEqualTo(2);
    }

    @Test
    void s1_thirtyRatingsPerUserIsTheLimit() throws Exception
    {
        String uid = unique("s1x");
        long courseId = insert("insert into course(title) values('S1上限')");
        // Thirty rows for the same uid and course are seeded up front; nCopies shares one
        // parameter array, which is enough since every row is the same.
        jdbc.batchUpdate("insert into course_score(course_id, uid, score) values(?, ?, 4)",
                Collections.nCopies(30, new Object[] {courseId, uid}));
        // The 31st rating still answers code 200, yet the count stays at 30 and the course score
        // stays null, so the request neither adds a row nor computes an average.
        send(post("/app/score"), uid, "{\"courseId\":" + courseId + ",\"score\":1}").andExpect(jsonPath("$.code").value(200));
        assertThat(count("select count(*) from course_score where course_id=?", courseId)).isEqualTo(30);
        assertThat(jdbc.queryForObject("select score from course where id=?", String.class, courseId)).isNull();
    }

    @Test
    void wr1_weekRankListByDurationDesc() throws Exception
    {
        String uid = unique("wr1");
        // Two rows for one uid in different weeks, inserted with the smaller duration first, so
        // the order in the reply must come from sorting by study_duration descending.
        jdbc.update("insert into app_week_rank(uid, study_duration, week_start) values(?, 100, '2024-01-01'), (?, 300, '2024-01-08')", uid, uid);
        // The uid goes both as header and as request parameter.
        mvc.perform(get("/app/week/rank/list").header("uid", uid).param("uid", uid))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.rows[0].studyDuration").value(300))
                .andExpect(jsonPath("$.data.rows[1].studyDuration").value(100));
    }

    @Test
    void ws1_bannerBlockWithActiveApplications() throws Exception
    {
        // A bar id no other test uses keeps the banner query to the two rows inserted here.
        long barId = System.nanoTime();
        String app = unique("app");
        String offApp = unique("off");
        // Status '0' is listed and '1' is not, so exactly one banner, the first, comes back.
        jdbc.update("insert into app_block_banner(bar_id, title, status) values(?, '上架', '0'), (?, '停用', '1')", barId, barId);
        // The application list is not scoped to this test, so the checks below use hasItem rather
        // than an exact size: the status 0 name must be present and the status 1 name absent.
        jdbc.update("insert into app_application_info(name, status) values(?, 0), (?, 1)", app, offApp);
        mvc.perform(get("/app/week/study").header("uid", unique("ws1")).param("barId", String.valueOf(barId)))
                .andExpect(jsonPath("$.data.topBanner.length()").value(1))
                .andExpect(jsonPath("$.data.topBanner[0].title").value("上架"))
                .andExpect(jsonPath("$.data.appApplicationInfos[*].name", hasItem(app)))
                .andExpect(jsonPath("$.data.appApplicationInfos[*].name", not(hasItem(offApp))));
    }

    @Test
    void ws2_everydayListsActiveQuotesNewestFirst() throws Exception
    {
        // The mark is sent as the content filter, so only the four quotes inserted below can
        // match.
        String mark = unique("ws2");
        // Of the four rows only the first two have status '0' and del '0'; the others are inactive
        // or deleted, so total is 2 with the newer one first.
        jdbc.update("insert into app_block_everyday(content, status, del, create_time) values(?, '0', '0', ?), (?, '0', '0', ?), (?, '1', '0', ?), (?, '0', '1', ?)",
                mark + "旧", ago(1), mark + "新", ago(0), mark + "停用", ago(0), mark + "删除", ago(0));
        mvc.perform(get("/app/week/study/everyday").param("content", mark))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.rows[0].content").value(mark + "新"))
                .andExpect(jsonPath("$.data.rows[1].content").value(mark + "旧"));
    }

    /**
     * Every JSON call goes through here so each request carries the uid header and the JSON
     * content type.
     */
    private ResultActions send(MockHttpServletRequestBuilder req, String uid, String json) throws Exception
    {
        return mvc.perform(req.header("uid", uid).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private Integer count(String sql, Object... args)
    {
        // queryForObject needs exactly one row and one column, so this also reads single values
        // such as play_count or current_duration, not only counts.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    private static Timestamp ago(int hours)
    {
        // The 3600_000L literal makes the product long, so large hour counts cannot overflow int;
        // ago(336) is now minus 1,209,600,000 ms.
        return new Timestamp(System.currentTimeMillis() - hours * 3600_000L);
    }

    private long insert(String sql, Object... args)
    {
        // The holder receives the key the database generates for the insert.
        KeyHolder kh = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            // Arguments are bound in order to parameters 1..n, matching the question marks in sql.
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, kh);
        // getKey expects a single numeric generated key and is read as a long id.
        return kh.getKey().longValue();
    }
}
