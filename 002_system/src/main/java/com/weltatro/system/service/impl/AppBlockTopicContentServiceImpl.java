/*
 * Serves topic content block records through the mapper, stamping a time on insert and update, and
 * adds display names when listing. The list method starts paging, runs the filtered query and
 * builds the paged table from the result. It then looks up titles for each row by target type:
 * types 0 to 2 read a course and optionally a courseware, while types 3 and 4 read an fm course
 * and optionally an fm courseware. The names are written onto the same row objects, which are then
 * set back as the table rows.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.PageUtils;
import com.weltatro.system.domain.AppBlockTopicContent;
import com.weltatro.system.domain.Course;
import com.weltatro.system.domain.CourseWare;
import com.weltatro.system.domain.FmCourse;
import com.weltatro.system.domain.FmCourseWare;
import com.weltatro.system.mapper.AppBlockTopicContentMapper;
import com.weltatro.system.mapper.CourseMapper;
import com.weltatro.system.mapper.CourseWareMapper;
import com.weltatro.system.mapper.FmCourseMapper;
import com.weltatro.system.mapper.FmCourseWareMapper;
import com.weltatro.system.service.IAppBlockTopicContentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 主题内容块管理Service业务层处理
 */
@Service
public class AppBlockTopicContentServiceImpl implements IAppBlockTopicContentService 
{
    @Autowired
    private AppBlockTopicContentMapper appBlockTopicContentMapper;
    @Autowired
    private CourseMapper courseMapper;
    @Autowired
    private CourseWareMapper courseWareMapper;
    @Autowired
    private FmCourseMapper fmCourseMapper;
    @Autowired
    private FmCourseWareMapper fmCourseWareMapper;

    /**
     * 查询主题内容块管理
     * 
     * @param id 主题内容块管理ID
     * @return 主题内容块管理
     */
    @Override
    public AppBlockTopicContent selectAppBlockTopicContentById(Long id)
    {
        return appBlockTopicContentMapper.selectAppBlockTopicContentById(id);
    }

    /**
     * 查询主题内容块管理列表
     * 
     * @param appBlockTopicContent 主题内容块管理
     * @return 主题内容块管理
     */
    @Override
    public TableDataInfo selectAppBlockTopicContentList(AppBlockTopicContent appBlockTopicContent)
    {
        // Paging is set up before the mapper query, and the table is built from that query's
        // result before any of the per-row lookups below run.
        PageUtils.startPage();
        List<AppBlockTopicContent> appBlockTopicContents = appBlockTopicContentMapper.selectAppBlockTopicContentList(appBlockTopicContent);
        // The table is created from the raw list; the loop then changes those same objects, and
        // they are set as rows again afterwards.
        TableDataInfo dataTable = PageUtils.getDataTable(appBlockTopicContents);
        for (AppBlockTopicContent appBlockTopicContent1 : appBlockTopicContents) {
//            主题类型（0与课程相关 1获课程下课件 2课程下第三方教程 3与音频相关 4喜马拉雅音频相关）
            if (appBlockTopicContent1.getTargetType() == 0 || appBlockTopicContent1.getTargetType() == 1 || appBlockTopicContent1.getTargetType() == 2) {
                // For types 0, 1 and 2 the target id is read as a course id. A course that is not
                // found leaves the target name unset rather than failing.
                Course course = courseMapper.selectCourseById(appBlockTopicContent1.getTargetId());
                if (course != null) {
                    appBlockTopicContent1.setTargetName(course.getTitle());
                }
                // The after-id lookup does not depend on whether the course was found; a null
                // after id skips it, leaving the after name unset.
                if (appBlockTopicContent1.getTargetAfterId() != null) {
                    CourseWare courseWare = courseWareMapper.selectCourseWareById(appBlockTopicContent1.getTargetAfterId());
                    if (courseWare != null) {
                        appBlockTopicContent1.setTargetAfterName(courseWare.getTitle());
                    }

                }
            } else if (appBlockTopicContent1.getTargetType() == 3 || appBlockTopicContent1.getTargetType() == 4) {
                // Types 3 and 4 use the fm course tables. Any other type value, for example 5,
                // gets no names at all.
                FmCourse fmCourse = fmCourseMapper.selectFmCourseById(appBlockTopicContent1.getTargetId());
                if (fmCourse != null) {
                    appBlockTopicContent1.setTargetName(fmCourse.getTitle());
                }
                if (appBlockTopicContent1.getTargetAfterId() != null) {
                    FmCourseWare fmCourseWare = fmCourseWareMapper.selectFmCourseWareById(appBlockTopicContent1.getTargetAfterId());
                    if (fmCourseWare != null) {
                        appBlockTopicContent1.setTargetAfterName(fmCourseWare.getTitle());
                    }
                }
            }

        }
        // Rows are set again from the same list, so the table returns the entries with their names
        // filled in.
        dataTable.setRows(appBlockTopicContents);
        return dataTable;
    }

    /**
     * 新增主题内容块管理
     * 
     * @param appBlockTopicContent 主题内容块管理
     * @return 结果
     */
    @Override
    public int insertAppBlockTopicContent(AppBlockTopicContent appBlockTopicContent)
    {
        // The creation time is set on the caller's object before the insert, so the caller sees
        // the stamped value afterwards.
        appBlockTopicContent.setCreateTime(DateUtils.getNowDate());
        return appBlockTopicContentMapper.insertAppBlockTopicContent(appBlockTopicContent);
    }

    /**
     * 修改主题内容块管理
     * 
     * @param appBlockTopicContent 主题内容块管理
     * @return 结果
     */
    @Override
    public int updateAppBlockTopicContent(AppBlockTopicContent appBlockTopicContent)
    {
        // Only the update time is stamped; the creation time is left as the caller passed it.
        appBlockTopicContent.setUpdateTime(DateUtils.getNowDate());
        return appBlockTopicContentMapper.updateAppBlockTopicContent(appBlockTopicContent);
    }

    /**
     * 批量删除主题内容块管理
     * 
     * @param ids 需要删除的主题内容块管理ID
     * @return 结果
     */
    @Override
    public int deleteAppBlockTopicContentByIds(Long[] ids)
    {
        // Returns the mapper's count of deleted rows.
        return appBlockTopicContentMapper.deleteAppBlockTopicContentByIds(ids);
    }

    /**
     * 删除主题内容块管理信息
     * 
     * @param id 主题内容块管理ID
     * @return 结果
     */
    @Override
    public int deleteAppBlockTopicContentById(Long id)
    {
        return appBlockTopicContentMapper.deleteAppBlockTopicContentById(id);
    }
}
