/*
 * Stores and manages user footprint records by passing each call through to
 * AppUserFootprintMapper. Only insert does more than that. It reads the target type and target id,
 * looks up the matching courseware and its parent course, writes a readable content line from
 * their titles, and stamps the creation time before saving.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppUserFootprint;
import com.weltatro.system.domain.Course;
import com.weltatro.system.domain.CourseWare;
import com.weltatro.system.domain.FmCourse;
import com.weltatro.system.domain.FmCourseWare;
import com.weltatro.system.mapper.AppUserFootprintMapper;
import com.weltatro.system.mapper.CourseMapper;
import com.weltatro.system.mapper.CourseWareMapper;
import com.weltatro.system.mapper.FmCourseMapper;
import com.weltatro.system.mapper.FmCourseWareMapper;
import com.weltatro.system.service.IAppUserFootprintService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户足迹Service业务层处理
 *
 */
@Service
public class AppUserFootprintServiceImpl implements IAppUserFootprintService
{
    @Autowired
    private AppUserFootprintMapper appUserFootprintMapper;

    /**
     * The course and courseware mappers are read only by insert, to build the content of
     * footprints with target type 0.
     */
    @Autowired
    private CourseMapper courseMapper;
    @Autowired
    private CourseWareMapper courseWareMapper;

    /**
     * The FM course mappers are read only by insert, to build the content of footprints with
     * target type 1.
     */
    @Autowired
    private FmCourseMapper fmCourseMapper;

    @Autowired
    private FmCourseWareMapper fmCourseWareMapper;

    /**
     * 查询用户足迹
     *
     * @param id 用户足迹ID
     * @return 用户足迹
     */
    @Override
    public AppUserFootprint selectAppUserFootprintById(Long id)
    {
        return appUserFootprintMapper.selectAppUserFootprintById(id);
    }

    /**
     * 查询用户足迹列表
     *
     * @param appUserFootprint 用户足迹
     * @return 用户足迹
     */
    @Override
    public List<AppUserFootprint> selectAppUserFootprintList(AppUserFootprint appUserFootprint)
    {
        return appUserFootprintMapper.selectAppUserFootprintList(appUserFootprint);
    }

    /**
     * 新增用户足迹
     *
     * @param appUserFootprint 用户足迹
     * @return 结果
     */
    @Override
    public int insertAppUserFootprint(AppUserFootprint appUserFootprint)
    {
        Integer targetType = appUserFootprint.getTargetType();
        // The Integer is unboxed for this comparison, so a null target type throws
        // NullPointerException before anything is saved.
        if (targetType == 0) {
            // The target id is read as a courseware id. If no courseware is found, the content
            // passed in by the caller is kept unchanged.
            CourseWare courseWare = courseWareMapper.selectCourseWareById(appUserFootprint.getTargetId());
            if (courseWare != null) {
                Course course = courseMapper.selectCourseById(courseWare.getCourseId());
                // The content is the prefix, the course title, a space and the courseware title.
                // For example, course "Java" and courseware "Intro" give the prefix followed by
                // "Java Intro".
                appUserFootprint.setContent("观看："+course.getTitle() + " " +courseWare.getTitle());
            }
        }else if(targetType == 1) {
            // Type 1 uses the same pattern against the FM tables with a different prefix. Any
            // other type skips the lookups and keeps the content as given.
            FmCourseWare fmCourseWare = fmCourseWareMapper.selectFmCourseWareById(appUserFootprint.getTargetId());
            if (fmCourseWare != null) {
                FmCourse fmCourse = fmCourseMapper.selectFmCourseById(fmCourseWare.getCourseId());
                appUserFootprint.setContent("收听："+fmCourse.getTitle() + " " +fmCourseWare.getTitle());
            }
        }
        // The creation time is set on every insert and overwrites any value the caller supplied.
        appUserFootprint.setCreateTime(DateUtils.getNowDate());
        return appUserFootprintMapper.insertAppUserFootprint(appUserFootprint);
    }

    /**
     * 修改用户足迹
     *
     * @param appUserFootprint 用户足迹
     * @return 结果
     */
    @Override
    public int updateAppUserFootprint(AppUserFootprint appUserFootprint)
    {
        // Only the update time is stamped here; the content is not rebuilt when the target
        // changes.
        appUserFootprint.setUpdateTime(DateUtils.getNowDate());
        return appUserFootprintMapper.updateAppUserFootprint(appUserFootprint);
    }

    /**
     * 批量删除用户足迹
     *
     * @param ids 需要删除的用户足迹ID
     * @return 结果
     */
    @Override
    public int deleteAppUserFootprintByIds(Long[] ids)
    {
        // This returns the row count reported by the mapper for the given ids.
        return appUserFootprintMapper.deleteAppUserFootprintByIds(ids);
    }

    /**
     * 删除用户足迹信息
     *
     * @param id 用户足迹ID
     * @return 结果
     */
    @Override
    public int deleteAppUserFootprintById(Long id)
    {
        return appUserFootprintMapper.deleteAppUserFootprintById(id);
    }
}
