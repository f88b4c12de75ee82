/*
 * Stores and lists comments on course details. Listing pages the comment query, then for each
 * comment loads the author's user record, the follow relation between author and viewer, the total
 * like count and whether the viewer liked it. These view objects replace the page rows before the
 * result is returned. Inserting first runs the text through ContentCheckUtil.textCheck and saves
 * only when that call returns non-blank text. The remaining methods delegate to
 * CourseMessageMapper, with update stamping the update time.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.utils.ContentCheckUtil;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.PageUtils;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.CourseMessage;
import com.weltatro.system.domain.CourseMessageGood;
import com.weltatro.system.domain.vo.CourseMessageVo;
import com.weltatro.system.mapper.AppUserFansMapper;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.CourseMessageGoodMapper;
import com.weltatro.system.mapper.CourseMessageMapper;
import com.weltatro.system.service.IAppUserFansService;
import com.weltatro.system.service.ICourseMessageService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课程详情留言Service业务层处理
 */
@Service
public class CourseMessageServiceImpl implements ICourseMessageService {
    @Autowired
    private CourseMessageMapper courseMessageMapper;

    @Autowired
    private AppUserMapper appUserMapper;

    @Autowired
    private AppUserFansMapper appUserFansMapper;

    @Autowired
    private CourseMessageGoodMapper courseMessageGoodMapper;

    @Autowired
    private IAppUserFansService appUserFansService;

    /**
     * 查询课程详情留言
     *
     * @param id 课程详情留言主键
     * @return 课程详情留言
     */
    @Override
    public CourseMessage selectCourseMessageById(Long id) {
        return courseMessageMapper.selectCourseMessageById(id);
    }

    /**
     * 查询课程详情留言列表
     *
     * @param courseMessage 课程详情留言
     * @return 课程详情留言
     */
    @Override
    public AjaxResult selectCourseMessageList(String uid, CourseMessage courseMessage) {

        List<CourseMessageVo> courseMessageVos = new ArrayList<>();

        // startPage is called immediately before the list query it is meant to page. getDataTable
        // is built from the raw mapper list, so its totals reflect that query; its rows are
        // swapped for the view objects at the end.
        PageUtils.startPage();
        List<CourseMessage> courseMessages = courseMessageMapper.selectCourseMessageList(courseMessage);
        TableDataInfo dataTable = PageUtils.getDataTable(courseMessages);

        for (CourseMessage r : courseMessages) {

            CourseMessageVo courseMessageVo = new CourseMessageVo();

            // Each comment costs four further calls (author, follow relation, like count, viewer
            // like), so a page of 10 comments adds 40 calls beyond the list query. isInterest
            // receives the author's uid first and the viewer's uid second.
            AppUser appUser = appUserMapper.selectAppUserByUid(r.getUid());

            courseMessageVo.setId(r.getId());
            courseMessageVo.setUid(r.getUid());
            courseMessageVo.setContent(r.getContent());
            courseMessageVo.setUser(appUser);
            courseMessageVo.setCreateTime(r.getCreateTime());

            // 登录用户与留言人的关注关系
            Boolean isFans = appUserFansService.isInterest(r.getUid(), uid);
            courseMessageVo.setIsFans(isFans);

            // 留言点赞数
            CourseMessageGood courseMessageGood = new CourseMessageGood();
            // One filter object serves two queries. The first carries only the comment id and so
            // returns every like; the second adds the viewer's uid and narrows to that user's own
            // like. The count query must run before setUid, or it would count only the viewer's
            // likes. Example: three likes, one of them from the viewer, give likeCount 3 and
            // isLike true.
            courseMessageGood.setCourseMessageId(r.getId());
            List<CourseMessageGood> likeList = courseMessageGoodMapper.selectCourseMessageGoodList(courseMessageGood);
            // When a comment has no likes, likeCount is left unset rather than set to 0.
            if (likeList != null && likeList.size() > 0) {
                courseMessageVo.setLikeCount(likeList.size());
            }

            // 当前登录用户是否点赞
            courseMessageGood.setUid(uid);
            List<CourseMessageGood> courseMessageGoods = courseMessageGoodMapper.selectCourseMessageGoodList(courseMessageGood);
            // isLike starts as false and becomes true when at least one like row matches both the
            // comment id and the viewer's uid.
            courseMessageVo.setIsLike(false);
            if (courseMessageGoods != null && courseMessageGoods.size() > 0) {
                courseMessageVo.setIsLike(true);
            }

            courseMessageVos.add(courseMessageVo);
        }

        // Swapping the rows keeps the paging totals taken from the mapper result while returning
        // the enriched objects.
        dataTable.setRows(courseMessageVos);

        return AjaxResult.success(dataTable);
    }

    /**
     * 新增课程详情留言
     *
     * @param courseMessage 课程详情留言
     * @return 结果
     */
    @Override
    public AjaxResult insertCourseMessage(CourseMessage courseMessage) {

        // 文本检测
        String contentDetection = ContentCheckUtil.textCheck(courseMessage.getContent(), "comment_detection");

        // The value returned by textCheck, not the submitted text, is what gets stored as the
        // content. A blank or null return means the check failed, so nothing is inserted and no
        // create time is set.
        if (StringUtils.isNotBlank(contentDetection)) {
            courseMessage.setContent(contentDetection);
            courseMessage.setCreateTime(DateUtils.getNowDate());
            courseMessageMapper.insertCourseMessage(courseMessage);
            return AjaxResult.success();
        } else {
            return AjaxResult.warn("评论内容检测不通过");
        }
    }

    /**
     * 修改课程详情留言
     *
     * @param courseMessage 课程详情留言
     * @return 结果
     */
    @Override
    public int updateCourseMessage(CourseMessage courseMessage) {
        // Only the update time is stamped here; every other field reaches the mapper as given.
        courseMessage.setUpdateTime(DateUtils.getNowDate());
        return courseMessageMapper.updateCourseMessage(courseMessage);
    }

    /**
     * 批量删除课程详情留言
     *
     * @param ids 需要删除的课程详情留言主键
     * @return 结果
     */
    @Override
    public int deleteCourseMessageByIds(Long[] ids) {
        return courseMessageMapper.deleteCourseMessageByIds(ids);
    }

    /**
     * 删除课程详情留言信息
     *
     * @param id 课程详情留言主键
     * @return 结果
     */
    @Override
    public int deleteCourseMessageById(Long id) {
        return courseMessageMapper.deleteCourseMessageById(id);
    }
}
