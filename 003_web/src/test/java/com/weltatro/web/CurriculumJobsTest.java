/*
 * Tests the curriculum, experimental-class, topic-content and topic-relation endpoints by
 * inserting fixture rows through JdbcTemplate and reading the JSON replies. The helper call
 * performs a request, requires HTTP 200, and parses the body with fastjson, so business errors are
 * checked through the code and msg fields instead of the status. Each CRUD test creates a row
 * through POST, finds its id through the list endpoint with addAndFind, and then updates, exports
 * and deletes it. Exported workbooks are parsed back with POI and compared cell by cell through
 * cells.
 */
package com.weltatro.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 新课标、实验班、主题内容与话题关联接口（N1–N10）
 */
class CurriculumJobsTest extends WebTestBase
{
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void n1_curriculumWithItsActiveMenus() throws Exception
    {
        // The curriculum gets two menus: status 0 is active and status 1 is not. Only the active
        // menu should appear in the reply.
        long cid = insert("insert into new_curriculum (remark) values ('n1')");
        long menu = insert("insert into new_curriculum_menu (curriculum_id, status) values (?, 0)", cid);
        insert("insert into new_curriculum_menu (curriculum_id, status) values (?, 1)", cid);
        JSONObject data = call(get("/app/curriculum/list").param("newCurriculumId", "" + cid)).getJSONObject("data");
        assertThat(data.getLong("id")).isEqualTo(cid);
        assertThat(ids(data.getJSONArray("newCurriculumMenuList"))).containsExactly(menu);
        // An unknown curriculum id still answers HTTP 200, but reports code 500 in the body.
        assertThat(call(get("/app/curriculum/list").param("newCurriculumId", "-1")).getIntValue("code")).isEqualTo(500);
    }

    @Test
    void n2_activeCurriculumImages() throws Exception
    {
        // Images are checked with contains, not containsExactly, because other rows may already
        // exist in the shared table.
        long on = insert("insert into new_curriculum_img (status) values (0)");
        long off = insert("insert into new_curriculum_img (status) values (1)");
        assertThat(ids(call(get("/app/curriculum/img/list")).getJSONObject("data").getJSONArray("rows"))).contains(on).doesNotContain(off);
    }

    @Test
    void n3_recommendationsForTheUsersSchoolStage() throws Exception
    {
        // A profile grade of 8 is expected to match recommendations with big_grade 2, and only
        // those with status 0.
        String uid = user(8);
        long junior = insert("insert into new_curriculum_recommend (big_grade, status) values (2, 0)");
        long stopped = insert("insert into new_curriculum_recommend (big_grade, status) values (2, 1)");
        long senior = insert("insert into new_curriculum_recommend (big_grade, status) values (3, 0)");
        assertThat(ids(call(get("/app/curriculum/recommend/list").header("uid", uid)).getJSONArray("data"))).contains(junior).doesNotContain(stopped, senior);
        // A uid with no app_user row yields the message 未找到用户 instead of a list.
        assertThat(call(get("/app/curriculum/recommend/list").header("uid", unique("nobody"))).getString("msg")).isEqualTo("未找到用户");
    }

    @Test
    void n4_classesFollowTheExperimentalGradeBeforeTheProfileGrade() throws Exception
    {
        // The profile says grade 3, but the experimental grade row says 11. The expected classes
        // are those with big_grade 3, showing that the experimental grade is used first.
        String uid = user(3);
        jdbc.update("insert into new_experimental_class_user_grade (uid, grade) values (?, 11)", uid);
        long senior = insert("insert into new_experimental_class (big_grade, status) values (3, 0)");
        long primary = insert("insert into new_experimental_class (big_grade, status) values (1, 0)");
        long stopped = insert("insert into new_experimental_class (big_grade, status) values (3, 1)");
        assertThat(ids(call(get("/app/experimental/class/list").header("uid", uid)).getJSONArray("data"))).contains(senior).doesNotContain(primary, stopped);
    }

    @Test
    void n5_activeGroupsOfAClass() throws Exception
    {
        // Of the class's two groups, only the status 0 group is returned.
        long cls = insert("insert into new_experimental_class (big_grade, status) values (0, 0)");
        long on = insert("insert into new_experimental_class_group (experimental_class_id, status) values (?, 0)", cls);
        insert("insert into new_experimental_class_group (experimental_class_id, status) values (?, 1)", cls);
        assertThat(ids(call(get("/app/experimental/group/list").param("experimentalClassId", "" + cls)).getJSONArray("data"))).containsExactly(on);
    }

    @Test
    void n6_groupTopicsArePaged() throws Exception
    {
        long group = insert("insert into new_experimental_class_group (experimental_class_id) values (0)");
        // Three group-topic links whose topic ids are 0, 1 and 2.
        for (int i = 0; i < 3; i++)
        {
            insert("insert into new_experimental_class_group_topic (experimental_class_group_id, experimental_class_topic_id) values (?, ?)", group, i);
        }
        // Page 2 with size 2 skips the first two links. This leaves one row, topic id 2, while
        // total still counts all 3.
        JSONObject page = call(get("/app/Experimental/topic/list").param("experimentalClassGroupId", "" + group).param("pageNum", "2").param("pageSize", "2"));
        assertThat(page.getLongValue("total")).isEqualTo(3);
        assertThat(page.getJSONArray("rows")).extracting(r -> ((JSONObject) r).getLong("experimentalClassTopicId")).containsExactly(2L);
    }

    @Test
    void n7_topicInfoWithTemplateAndLiveContents() throws Exception
    {
        long tpl = insert("insert into app_block_topic_template (name) values ('n7tpl')");
        long topic = insert("insert into new_experimental_class_topic (title, sort, block_topic_template_id) values ('n7', 4, ?)", tpl);
        long group = insert("insert into new_experimental_class_group (experimental_class_id) values (0)");
        insert("insert into new_experimental_class_group_topic (experimental_class_group_id, experimental_class_topic_id) values (?, ?)", group, topic);
        // The column name is spelled exactly as the content table defines it; the JSON key in n8
        // uses the same spelling.
        String content = "insert into new_experimental_class_topic_content (ecperimental_class_topic_id, status, del) values (?, ?, ?)";
        // Of the three contents, only the one with status 0 and del 0 survives. The others are
        // disabled or deleted.
        long live = insert(content, topic, 0, 0);
        insert(content, topic, 1, 0);
        insert(content, topic, 0, 1);
        // The lookup is by group id. The reply nests each linked topic with its template and
        // active contents.
        JSONObject data = call(get("/app/experimental/topic/info").param("experimentalClassGroupId", "" + group)).getJSONObject("data");
        assertThat(data.getLong("id")).isEqualTo(group);
        JSONObject vo = data.getJSONArray("newExperimentalClassTopicList").getJSONObject(0);
        assertThat(vo.getString("title")).isEqualTo("n7");
        assertThat(vo.getLong("sort")).isEqualTo(4);
        assertThat(vo.getJSONObject("blockTopicTemplate").getString("name")).isEqualTo("n7tpl");
        assertThat(ids(vo.getJSONArray("newExperimentalClassTopicContentList"))).containsExactly(live);
    }

    @Test
    void n8_topicContentCrudAndExcelExport() throws Exception
    {
        // nanoTime serves as a topic id that no other row should share, so the list and export
        // filters match only this test's row.
        long topic = System.nanoTime();
        long id = addAndFind("/system/content", "ecperimentalClassTopicId", topic, "\"status\":0,\"del\":0,\"remark\":\"n8\"");
        assertThat(call(get("/system/content/" + id)).getJSONObject("data").getString("remark")).isEqualTo("n8");
        call(json(put("/system/content"), "{\"id\":" + id + ",\"status\":1}"));
        assertThat(jdbc.queryForObject("select status from new_experimental_class_topic_content where id = ?", Integer.class, id)).isEqualTo(1);
        // The export is filtered to this topic. After the update it must hold one header row and
        // one data row with status 1.
        Sheet sheet = export(post("/system/content/export").param("ecperimentalClassTopicId", "" + topic));
        assertThat(cells(sheet, 0)).containsExactly("主题ID", "状态");
        assertThat(cells(sheet, 1)).containsExactly(topic, 1L);
        // The last row index is 1, so there are exactly two rows: the header and one data row.
        assertThat(sheet.getLastRowNum()).isEqualTo(1);
        call(delete("/system/content/" + id));
        assertThat(jdbc.queryForObject("select count(*) from new_experimental_class_topic_content where id = ?", Integer.class, id)).isZero();
    }

    @Test
    void n9_setAndGetMyGrade_secondSetUpdatesTheOneRow() throws Exception
    {
        String uid = unique("t3g");
        // Setting the grade twice must leave a single row holding the latest value, 9, not two
        // rows.
        call(json(post("/app/experimental/grade").header("uid", uid), "{\"grade\":2}"));
        call(json(post("/app/experimental/grade").header("uid", uid), "{\"grade\":9}"));
        assertThat(call(get("/app/experimental/grade/info").header("uid", uid)).getJSONObject("data").getIntValue("grade")).isEqualTo(9);
        assertThat(jdbc.queryForList("select grade from new_experimental_class_user_grade where uid = ?", Integer.class, uid)).containsExactly(9);
    }

    @Test
    void n10_topicRelationCrudAndExcelExport() throws Exception
    {
        long course = System.nanoTime();
        // Same pattern as n8. The course id is the unique key, and topic 7 is changed to 8 before
        // the export.
        long id = addAndFind("/app/topic/relation", "courseId", course, "\"topicId\":7");
        assertThat(call(get("/app/topic/relation/" + id)).getJSONObject("data").getLongValue("topicId")).isEqualTo(7);
        call(json(put("/app/topic/relation"), "{\"id\":" + id + ",\"topicId\":8}"));
        assertThat(jdbc.queryForObject("select topic_id from topic_relation where id = ?", Long.class, id)).isEqualTo(8);
        Sheet sheet = export(post("/app/topic/relation/export").param("courseId", "" + course));
        assertThat(cells(sheet, 0)).containsExactly("课程ID", "话题ID");
        assertThat(cells(sheet, 1)).containsExactly(course, 8L);
        call(delete("/app/topic/relation/" + id));
        assertThat(jdbc.queryForObject("select count(*) from topic_relation where id = ?", Integer.class, id)).isZero();
    }

    /** 新增一行（key 唯一），再按 key 查列表，返回它的 id */
    private long addAndFind(String base, String key, long value, String fields) throws Exception
    {
        // Posts the key and extra fields, then requires the list filtered by that key to hold
        // exactly one row. A key already in use would fail the total check.
        assertThat(call(json(post(base), "{\"" + key + "\":" + value + "," + fields + "}")).getIntValue("code")).isEqualTo(200);
        JSONObject page = call(get(base + "/list").param(key, "" + value));
        assertThat(page.getLongValue("total")).isEqualTo(1);
        return page.getJSONArray("rows").getJSONObject(0).getLongValue("id");
    }

    /**
     * Creates an app user whose nick name equals the generated uid, with the given profile grade.
     */
    private String user(int grade)
    {
        String uid = unique("t3u");
        jdbc.update("insert into app_user (uid, nick_name, grade) values (?, ?, ?)", uid, uid, grade);
        return uid;
    }

    private static RequestBuilder json(MockHttpServletRequestBuilder request, String body)
    {
        return request.contentType(MediaType.APPLICATION_JSON).content(body);
    }

    private JSONObject call(RequestBuilder request) throws Exception
    {
        // Only HTTP 200 is asserted here. The body's code field is left for each test to inspect.
        MockHttpServletResponse response = mvc.perform(request).andReturn().getResponse();
        assertThat(response.getStatus()).isEqualTo(200);
        return JSON.parseObject(response.getContentAsString(StandardCharsets.UTF_8));
    }

    private Sheet export(RequestBuilder request) throws Exception
    {
        // Requires an xlsx content type before opening the body with POI, and returns only the
        // first sheet.
        MockHttpServletResponse response = mvc.perform(request).andReturn().getResponse();
        assertThat(response.getContentType()).startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        return new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
    }

    /** 一行的单元格：文本或整数 */
    private static List<Object> cells(Sheet sheet, int row)
    {
        List<Object> values = new ArrayList<>();
        // Numeric cells become long, so a cell holding 7.0 is compared as 7L, and id columns match
        // the long values the tests inserted. Every other cell is read as a string.
        sheet.getRow(row).forEach(c -> values.add(c.getCellType() == CellType.NUMERIC ? (Object) (long) c.getNumericCellValue() : c.getStringCellValue()));
        return values;
    }

    private static List<Long> ids(JSONArray array)
    {
        // Pulls the id field from each element; elements must be JSON objects.
        return array.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList());
    }

    private long insert(String sql, Object... args)
    {
        // Appends a RETURNING clause so a single round trip both inserts and yields the new id.
        // The SQL passed in must therefore be a single INSERT.
        return jdbc.queryForObject(sql + " returning id", Long.class, args);
    }
}
