/*
 * Drives the ranking, chat, message-count, follow, footprint, course, FM course, topic-content and
 * simple CRUD service beans directly, without going through HTTP. Each test seeds rows with
 * JdbcTemplate and calls one or more service methods. It unwraps the AjaxResult payload through
 * data() and checks both the returned objects and the rows the call left behind. Fresh uids from
 * user(), nanoTime-based ids and a per-run rank type keep each test on its own rows. Request
 * objects are built from name/value pairs by bean() through fastjson.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.constant.BaseConstant;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.utils.CommonUtil;
import com.weltatro.system.domain.*;
import com.weltatro.system.domain.vo.*;
import com.weltatro.system.service.*;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 只有服务层入口的业务（SV1–SV10），直接调用服务 Bean
 */
class ServiceJobsTest extends WebTestBase
{
    /**
     * Seeds rows and reads state back directly, bypassing the services under test.
     */
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Used only to hold the follow lock key from outside the service in the in-flight follow test.
     */
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private IAppRankService rankService;
    @Autowired
    private IAppUserChatService chatService;
    @Autowired
    private IAppMessageService messageService;
    @Autowired
    private IAppUserFansService fansService;
    @Autowired
    private IAppUserFootprintService footprintService;
    @Autowired
    private ICourseService courseService;
    @Autowired
    private ICourseTopicService courseTopicService;
    @Autowired
    private IFmCourseService fmCourseService;
    @Autowired
    private IAppBlockTopicContentService contentService;
    @Autowired
    private IJiheDeviceLogService deviceLogService;
    @Autowired
    private INewCurriculumMenuService menuService;
    @Autowired
    private ITopicService topicService;

    @Test
    void sv1_rankTop100AndTop5()
    {
        // 本次运行独有的类型，榜单里只有本测试的记录；用户 i 播放课件 100+i 共 6-i 次
        int type = 1000 + (int) (System.nanoTime() % 1_000_000_000L);
        String[] uids = new String[6];
        for (int i = 0; i < 6; i++)
        {
            uids[i] = user();
            for (int n = 0; n < 6 - i; n++)
            {
                // course_id 9 and target_title 'w' are fixed; only uid, type and the ware id in
                // target_id vary.
                jdbc.update("insert into public_use_log (uid, type, course_id, target_id, target_title, create_time) values (?, ?, 9, ?, 'w', now())", uids[i], type, 100 + i);
            }
        }
        // id 1 selects the ware ranking: ware 100 has 6 plays and ware 105 has 1, so the list runs
        // 100 to 105 by play count, highest first.
        HotRankInfoVo hot = (HotRankInfoVo) data(rankService.selectRankTop100(uids[1], bean(UserLogVo.class, "id", 1, "type", type)));
        assertThat(hot.getHotWareList()).extracting(HotWareInfoVo::getWareId).containsExactly(100L, 101L, 102L, 103L, 104L, 105L);
        assertThat(hot.getHotWareList().get(0).getPlayCount()).isEqualTo(6);
        // id 2 selects the user ranking: uids[1] has 5 plays behind uids[0] with 6, hence rank 2
        // and count 5, and its nickname equals its uid because user() stores it that way.
        ExcellentRankInfoVo best = (ExcellentRankInfoVo) data(rankService.selectRankTop100(uids[1], bean(UserLogVo.class, "id", 2, "type", type)));
        assertThat(best.getExcellentUserList()).extracting(ExcellentUserVo::getUid).containsExactly(uids);
        assertThat(best.getMyInfo()).extracting(MyInfoVo::getRank, MyInfoVo::getCount, MyInfoVo::getNickName).containsExactly(2, 5, uids[1]);

        // The top-5 call returns both rankings in one map under "hot" and "excellent".
        Map<?, ?> top5 = (Map<?, ?>) data(rankService.selectRankTop5(uids[5], bean(UserLogVo.class, "type", type)));
        assertThat(((HotRankInfoVo) top5.get("hot")).getHotWareList()).hasSize(5);
        best = (ExcellentRankInfoVo) top5.get("excellent");
        assertThat(best.getExcellentUserList()).extracting(ExcellentUserVo::getUid).containsExactly(uids[0], uids[1], uids[2], uids[3], uids[4]);
        // uids[5] has only one play, so it is left out of the five listed users yet myInfo still
        // reports its own rank 6.
        assertThat(best.getMyInfo().getRank()).isEqualTo(6);
    }

    @Test
    void sv2_sendListReadAndDeleteAConversation()
    {
        String a = user();
        String b = user();
        // The reply to the sender names the other party, the receiver, as its user.
        assertThat(((UserChatVo) data(chatService.insertAppUserChat(chat(a, b, "你好")))).getUser().getUid()).isEqualTo(b);
        chatService.insertAppUserChat(chat(b, a, "在吗"));
        // 聊天key对双方相同：一个会话，各自一条索引
        String key = CommonUtil.generateChatKey(a, b);
        assertThat(jdbc.queryForList("select a_uid from app_user_chat_idx where chat_key = ?", String.class, key)).containsExactlyInAnyOrder(a, b);
        // Each side's conversation list shows the other party and the latest message, whoever sent
        // it.
        assertThat(conversations(a)).extracting("uid", "content").containsExactly(tuple(b, "在吗"));
        assertThat(conversations(b)).extracting("uid", "content").containsExactly(tuple(a, "在吗"));

        // The full history comes back oldest first.
        TableDataInfo messages = (TableDataInfo) data(chatService.singleList(chat(b, a, null)));
        assertThat(messages.getRows()).extracting("content").containsExactly("你好", "在吗");
        // Opening the conversation marks b's message as read.
        assertThat(jdbc.queryForObject("select read_status from app_user_chat where sender_uid = ?", Integer.class, b)).isEqualTo(1);
        chatService.insertAppUserChat(chat(b, a, "第三条"));
        // Polling returns only what arrived after the last singleList, so the two older messages
        // are not repeated.
        assertThat((List<?>) data(chatService.newChatList(chat(b, a, null)))).extracting("content").containsExactly("第三条");

        // Deleting removes only a's side: a's list becomes empty while b's entry remains.
        chatService.delete(a, b);
        assertThat(conversations(a)).isNullOrEmpty();
        assertThat(conversations(b)).hasSize(1);
    }

    @Test
    void sv2_pollingKeepsToTheOpenConversation()
    {
        String a = user(), b = user(), c = user();
        chatService.insertAppUserChat(chat(b, a, "在吗"));
        chatService.singleList(chat(b, a, null));
        // 打开另一个会话后，轮询原会话仍拿到原会话的新消息
        chatService.insertAppUserChat(chat(c, a, "另一会话"));
        chatService.singleList(chat(c, a, null));
        chatService.insertAppUserChat(chat(b, a, "第二条"));
        // Only the message sent after the first singleList is expected; c's message in the other
        // conversation does not appear.
        assertThat((List<?>) data(chatService.newChatList(chat(b, a, null)))).extracting("content").containsExactly("第二条");
    }

    @Test
    void sv2_refusedChatTextIsNotStored()
    {
        String a = user();
        // 601 is the refusal code; the counts below show neither the message nor an index row was
        // written for the sender.
        assertThat(chatService.insertAppUserChat(chat(a, user(), "你是笨蛋")).get("code")).isEqualTo(601);
        assertThat(jdbc.queryForObject("select count(*) from app_user_chat where sender_uid = ?", Integer.class, a)).isZero();
        assertThat(jdbc.queryForObject("select count(*) from app_user_chat_idx where a_uid = ?", Integer.class, a)).isZero();
    }

    @Test
    void sv3_messageCounts()
    {
        String me = user();
        String other = user();
        // Each row is read_status and del: the two unread live messages count, while the read one
        // and the deleted one do not, giving classmateCount 2.
        for (Object[] row : new Object[][] {{0, "0"}, {0, "0"}, {1, "0"}, {0, "1"}})
        {
            jdbc.update("insert into app_user_chat (sender_uid, receiver_uid, read_status, del) values (?, ?, ?, ?)", other, me, row[0], row[1]);
        }
        // Each row is uid, fans_id, read_status: me has two unread fans and one read one, giving
        // fansCount 2, and the one unread row with me as fans_id gives interestCount 1.
        for (Object[] row : new Object[][] {{me, other, 0}, {me, user(), 0}, {me, user(), 1}, {other, me, 0}})
        {
            jdbc.update("insert into app_user_fans (uid, fans_id, read_status) values (?, ?, ?)", row);
        }
        // Inserted with only a title, so the service must treat the new notice as live for the
        // count below to hold.
        long notify = insert("insert into app_user_notify (title) values ('sv3')");
        jdbc.update("insert into app_user_notify_read (uid, notify_id) values (?, ?)", me, notify);
        // Counted after the insert, so the total includes the new notice, which me has already
        // read; officialCount is therefore one less.
        int notifies = jdbc.queryForObject("select count(*) from app_user_notify where del = '0'", Integer.class);
        AppMessageCountVo count = (AppMessageCountVo) data(messageService.messageCount(me));
        assertThat(count).extracting("classmateCount", "officialCount", "fansCount", "interestCount").containsExactly(2, notifies - 1, 2, 1);
    }

    @Test
    void sv4_followListsAndUnfollow()
    {
        String a = user();
        String b = user();
        // fans(b, a) means a follows b.
        fansService.insertAppUserFans(fans(b, a));
        assertThat(fansService.isInterest(a, b)).isTrue();
        assertThat(rows(fansService.myInterestList(a))).extracting("uid", "interestStatus").containsExactly(tuple(b, 1));
        assertThat(rows(fansService.myFansList(b))).extracting("uid", "interestStatus").containsExactly(tuple(a, 3));
        // Listing b's fans marks b's unread follow rows as read.
        assertThat(jdbc.queryForObject("select read_status from app_user_fans where uid = ?", Integer.class, b)).isEqualTo(1);
        // 再次关注即取消关注
        fansService.insertAppUserFans(fans(b, a));
        assertThat(fansCount(b, a)).isZero();
    }

    @Test
    void sv4_followWhileOneIsInFlightAddsNoRow()
    {
        String a = user();
        String b = user();
        // The lock is keyed by the followed uid, so holding it makes this follow a no-op; the
        // 30-second TTL clears the key even if the delete below is never reached.
        String lock = BaseConstant.ADD_USER_FANS_LOCK_KEY + "_" + b;
        redis.opsForValue().set(lock, "busy", 30, TimeUnit.SECONDS);
        fansService.insertAppUserFans(fans(b, a));
        redis.delete(lock);
        assertThat(fansCount(b, a)).isZero();
        fansService.insertAppUserFans(fans(b, a));
        assertThat(fansCount(b, a)).isEqualTo(1);
    }

    @Test
    void sv5_footprintDescribesVideoAndAudio()
    {
        String uid = user();
        // Index 1 of withWare's result is the ware id; footprints point at wares, not courses.
        long ware = withWare("course", "语文", "第一课")[1];
        long fmWare = withWare("fm_course", "故事", "第一集")[1];
        // targetType 0 points at a course_ware row and 1 at an fm_course_ware row, as the content
        // texts below show.
        footprintService.insertAppUserFootprint(bean(AppUserFootprint.class, "uid", uid, "targetId", ware, "targetType", 0));
        footprintService.insertAppUserFootprint(bean(AppUserFootprint.class, "uid", uid, "targetId", fmWare, "targetType", 1));
        // The later footprint comes first, and each content line joins a verb for the media kind,
        // listen or watch, with the course and ware titles.
        assertThat(footprintService.selectAppUserFootprintList(bean(AppUserFootprint.class, "uid", uid))).extracting("content")
                .containsExactly("收听：故事 第一集", "观看：语文 第一课");
    }

    @Test
    void sv6_courseDetailWithProgress()
    {
        String uid = user();
        long course = insert("insert into course (title) values ('sv6')");
        long w1 = insert("insert into course_ware (course_id) values (?)", course);
        long w2 = insert("insert into course_ware (course_id) values (?)", course);
        // status '1' takes this ware out of the detail list.
        insert("insert into course_ware (course_id, status) values (?, '1')", course);
        record(uid, 0, course, w2);
        Course detail = (Course) data(courseService.selectCourseById(uid, course));
        // Only the recorded ware carries progress; the other has none.
        assertThat(detail.getCourseWareList()).extracting("id", "currentDuration").containsExactly(tuple(w1, null), tuple(w2, 120L));
        // The ware index points at the ware the user last played.
        assertThat(detail.getWareIndex()).isEqualTo(w2);
        // A user with no play record starts at the first ware.
        assertThat(((Course) data(courseService.selectCourseById(user(), course))).getWareIndex()).isEqualTo(w1);
        // An unknown course id yields code 500 rather than empty data.
        assertThat(courseService.selectCourseById(uid, -1L).get("code")).isEqualTo(500);
    }

    @Test
    void sv7_courseTopicsOfABar()
    {
        // nanoTime serves as a bar id that no other test uses.
        long bar = System.nanoTime();
        long tpl = insert("insert into app_block_topic_template (name) values ('sv7tpl')");
        long second = insert("insert into app_block_topic (bar_id, sort, block_topic_template_id) values (?, 2, ?)", bar, tpl);
        long first = insert("insert into app_block_topic (bar_id, sort, block_topic_template_id) values (?, 1, ?)", bar, tpl);
        // This topic has status '1' and is left out, even though its sort 0 would place it first.
        insert("insert into app_block_topic (bar_id, sort, status) values (?, 0, '1')", bar);
        long live = insert("insert into app_block_topic_content (block_topic_id) values (?)", first);
        insert("insert into app_block_topic_content (block_topic_id, del) values (?, '1')", first);
        List<?> topics = (List<?>) data(courseTopicService.selectCourseTopicById(user(), bar));
        // Topics come back ordered by sort ascending, not by insert order.
        assertThat(topics).extracting("id").containsExactly(first, second);
        AppBlockTopicVo vo = (AppBlockTopicVo) topics.get(0);
        assertThat(vo.getBlockTopicTemplate().getName()).isEqualTo("sv7tpl");
        // Content rows with del '1' are left out.
        assertThat(vo.getAppBlockTopicContentList()).extracting("id").containsExactly(live);
    }

    @Test
    void sv8_fmCourseDetailResumesLastAudio()
    {
        String uid = user();
        long fm = insert("insert into fm_course (title) values ('sv8')");
        long fw1 = insert("insert into fm_course_ware (course_id) values (?)", fm);
        long fw2 = insert("insert into fm_course_ware (course_id) values (?)", fm);
        // del '1' removes this audio ware from the list.
        insert("insert into fm_course_ware (course_id, del) values (?, '1')", fm);
        record(uid, 1, fm, fw2);
        FmCourse detail = (FmCourse) data(fmCourseService.selectFmCourseById(uid, fm));
        assertThat(detail.getCourseWareList()).extracting("id").containsExactly(fw1, fw2);
        assertThat(detail.getWareIndex()).isEqualTo(fw2);
        assertThat(((FmCourse) data(fmCourseService.selectFmCourseById(user(), fm))).getWareIndex()).isEqualTo(fw1);
    }

    @Test
    void sv9_blockTopicContentCrudWithTargetNames()
    {
        long topic = System.nanoTime();
        long[] course = withWare("course", "课程9", "课件9");
        long[] fm = withWare("fm_course", "音频9", "音频课件9");
        // targetType 1 pairs a course with its ware and targetType 4 an FM course with its ware;
        // the list resolves both ids to their titles.
        AppBlockTopicContent video = bean(AppBlockTopicContent.class, "blockTopicId", topic, "targetType", 1, "targetId", course[0], "targetAfterId", course[1]);
        AppBlockTopicContent audio = bean(AppBlockTopicContent.class, "blockTopicId", topic, "targetType", 4, "targetId", fm[0], "targetAfterId", fm[1]);
        contentService.insertAppBlockTopicContent(video);
        contentService.insertAppBlockTopicContent(audio);
        assertThat(contentService.selectAppBlockTopicContentList(bean(AppBlockTopicContent.class, "blockTopicId", topic)).getRows())
                .extracting("targetName", "targetAfterName").containsExactly(tuple("课程9", "课件9"), tuple("音频9", "音频课件9"));
        // The update carries only id and status.
        contentService.updateAppBlockTopicContent(bean(AppBlockTopicContent.class, "id", video.getId(), "status", "1"));
        assertThat(contentService.selectAppBlockTopicContentById(video.getId()).getStatus()).isEqualTo("1");
        contentService.deleteAppBlockTopicContentByIds(new Long[] {audio.getId()});
        assertThat(contentService.selectAppBlockTopicContentById(audio.getId())).isNull();
    }

    @Test
    void sv10_jiheDeviceLogCurriculumMenuAndTopicCrud()
    {
        // A unique device code keeps the filtered list to this one row.
        JiheDeviceLog log = bean(JiheDeviceLog.class, "deviceCode", unique("sn"), "uid", "before");
        deviceLogService.insertJiheDeviceLog(log);
        assertThat(deviceLogService.selectJiheDeviceLogList(bean(JiheDeviceLog.class, "deviceCode", log.getDeviceCode()))).extracting("id").containsExactly(log.getId());
        log.setUid("after");
        deviceLogService.updateJiheDeviceLog(log);
        assertThat(deviceLogService.selectJiheDeviceLogById(log.getId()).getUid()).isEqualTo("after");
        deviceLogService.deleteJiheDeviceLogById(log.getId());
        assertThat(deviceLogService.selectJiheDeviceLogById(log.getId())).isNull();

        // nanoTime as curriculumId keeps the filtered list to this one menu.
        NewCurriculumMenu menu = bean(NewCurriculumMenu.class, "curriculumId", System.nanoTime(), "status", 0);
        menuService.insertNewCurriculumMenu(menu);
        assertThat(menuService.selectNewCurriculumMenuList(bean(NewCurriculumMenu.class, "curriculumId", menu.getCurriculumId()))).extracting("id").containsExactly(menu.getId());
        menu.setStatus(1);
        menuService.updateNewCurriculumMenu(menu);
        assertThat(menuService.selectNewCurriculumMenuById(menu.getId()).getStatus()).isEqualTo(1);
        menuService.deleteNewCurriculumMenuByIds(new Long[] {menu.getId()});
        assertThat(menuService.selectNewCurriculumMenuById(menu.getId())).isNull();

        Topic topic = bean(Topic.class, "remark", "sv10");
        topicService.insertTopic(topic);
        topic.setRemark("sv10-edit");
        topicService.updateTopic(topic);
        assertThat(topicService.selectTopicById(topic.getId()).getRemark()).isEqualTo("sv10-edit");
        topicService.deleteTopicByIds(new Long[] {topic.getId()});
        assertThat(topicService.selectTopicById(topic.getId())).isNull();
    }

    /**
     * Creates a user whose nick_name equals its uid, which sv1 relies on when it checks the
     * ranking nickname.
     */
    private String user()
    {
        String uid = unique("t3s");
        jdbc.update("insert into app_user (uid, nick_name) values (?, ?)", uid, uid);
        return uid;
    }

    /** 课程（course 或 fm_course）带一个课件，返回 {课程ID, 课件ID} */
    private long[] withWare(String table, String title, String wareTitle)
    {
        // The ware table name is the course table name plus _ware, so only course and fm_course
        // fit; the table name is concatenated into the SQL.
        long course = insert("insert into " + table + " (title) values (?)", title);
        return new long[] {course, insert("insert into " + table + "_ware (course_id, title) values (?, ?)", course, wareTitle)};
    }

    /** 播放记录（进度 120） */
    private void record(String uid, int type, long course, long ware)
    {
        // The fixed 120 is the currentDuration sv6 expects; type 0 is used for course wares and
        // type 1 for FM wares.
        jdbc.update("insert into app_user_ware_record (uid, type, course_id, ware_id, current_duration, update_time) values (?, ?, ?, ?, 120, now())", uid, type, course, ware);
    }

    /** 按属性名、值成对建对象 */
    private static <T> T bean(Class<T> type, Object... pairs)
    {
        // pairs must alternate String names and values; an odd count fails on pairs[i + 1].
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2)
        {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        // fastjson maps the collected names onto the target type's properties.
        return json.toJavaObject(type);
    }

    private static Object data(AjaxResult result)
    {
        // The payload is returned untyped; each caller casts it to the type it expects.
        return result.get("data");
    }

    private static AppUserChat chat(String sender, String receiver, String content)
    {
        return bean(AppUserChat.class, "senderUid", sender, "receiverUid", receiver, "content", content);
    }

    private List<?> conversations(String uid)
    {
        // The second argument is passed as null; the list rows come from the TableDataInfo
        // payload.
        return ((TableDataInfo) data(chatService.selectAppUserChatList(uid, null))).getRows();
    }

    private static List<?> rows(AjaxResult result)
    {
        return ((TableDataInfo) data(result)).getRows();
    }

    private static AppUserFans fans(String uid, String fansId)
    {
        return bean(AppUserFans.class, "uid", uid, "fansId", fansId);
    }

    private int fansCount(String uid, String fansId)
    {
        // Counts follow rows from fansId to uid, which lets the toggle and lock tests see whether
        // a row was added or removed.
        return jdbc.queryForObject("select count(*) from app_user_fans where uid = ? and fans_id = ?", Integer.class, uid, fansId);
    }

    private long insert(String sql, Object... args)
    {
        // Appends RETURNING id so one statement inserts and yields the new key; the SQL given must
        // be a single insert without its own returning clause.
        return jdbc.queryForObject(sql + " returning id", Long.class, args);
    }
}
