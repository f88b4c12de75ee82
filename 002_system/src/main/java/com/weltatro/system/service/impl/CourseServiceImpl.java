/*
 * Serves courses together with their coursewares. The detail method loads a course, lists its
 * coursewares and copies the user's saved playback position onto each ware that has a record. It
 * then picks the ware to show first: the first ware by default, replaced by the ware from the
 * user's last play record when one exists. The other methods pass straight through to
 * CourseMapper, with insert stamping the create time and update stamping the update time.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppUserWareRecord;
import com.weltatro.system.domain.Course;
import com.weltatro.system.domain.CourseWare;
import com.weltatro.system.mapper.AppUserWareRecordMapper;
import com.weltatro.system.mapper.CourseMapper;
import com.weltatro.system.mapper.CourseWareMapper;
import com.weltatro.system.service.ICourseService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课程Service业务层处理
 */
@Service
public class CourseServiceImpl implements ICourseService {
    @Autowired
    private CourseMapper courseMapper;

    @Autowired
    private CourseWareMapper courseWareMapper;

    @Autowired
    private AppUserWareRecordMapper appUserWareRecordMapper;

    /**
     * 查询详情
     *
     * @param id 课程主键
     * @return 课程
     */
    @Override
    public AjaxResult selectCourseById(String uid, Long id) {
        Course course = courseMapper.selectCourseById(id);
        // A missing course ends the call with an error result before any ware query runs.
        if (course == null) {
            return AjaxResult.error();
        }
        CourseWare courseWare = new CourseWare();
        courseWare.setCourseId(course.getId());
        courseWare.setStatus("0");
        courseWare.setDel("0");

        List<CourseWare> courseWares = courseWareMapper.selectCourseWareList(courseWare);

        // The record lookup runs only when the course has wares, so an empty id list is never
        // passed to selectAppUserWareRecordByIds.
        List<Long> wareIds = new ArrayList<>();
        courseWares.stream().forEach(r -> wareIds.add(r.getId()));
        if (wareIds.size() > 0) {
            List<AppUserWareRecord> appUserWareRecords = appUserWareRecordMapper.selectAppUserWareRecordByIds(uid, wareIds);
            // toMap needs at most one record per wareId for this user; two records with the same
            // wareId make it throw IllegalStateException.
            Map<Long, AppUserWareRecord> appUserWareRecordMap = appUserWareRecords.stream().collect(Collectors.toMap(AppUserWareRecord::getWareId, obj -> obj));
            for (CourseWare cw : courseWares) {
                AppUserWareRecord r = appUserWareRecordMap.get(cw.getId());
                // A ware with no record keeps whatever currentDuration the ware query returned.
                if (r != null) {
                    cw.setCurrentDuration(r.getCurrentDuration());
                }
            }
        }
        course.setCourseWareList(courseWares);
        // 默认显示第一个课件
        if (courseWares != null && courseWares.size() > 0) {
            // Example: wares 11, 12 and 13 give wareIndex 11 here. If the last play record points
            // to 13, the lookup below overwrites it with 13. With no wares and no record,
            // wareIndex stays unset.
            course.setWareIndex(courseWares.get(0).getId());
        }

        // 查询用户最后一次播放记录
        AppUserWareRecord wr = new AppUserWareRecord();
        wr.setUid(uid);
        wr.setCourseId(id);
        // The record is looked up by uid, course id and type 0. Its wareId takes precedence over
        // the first-ware default and is not checked against the course's current ware list.
        wr.setType(0);
        AppUserWareRecord r = appUserWareRecordMapper.selectAppUserWareRecordByUidAndCourseIdAndType(wr);
        if (r != null) {
            course.setWareIndex(r.getWareId());
        }

        return AjaxResult.success(course);
    }

    /**
     * 查询课程
     *
     * @param id 课程主键
     * @return 课程
     */
    @Override
    public Course selectCourseById(Long id) {
        return courseMapper.selectCourseById(id);
    }

    /**
     * 查询课程列表
     *
     * @param course 课程
     * @return 课程
     */
    @Override
    public List<Course> selectCourseList(Course course) {
        return courseMapper.selectCourseList(course);
    }

    /**
     * 新增课程
     *
     * @param course 课程
     * @return 结果
     */
    @Override
    public int insertCourse(Course course) {
        course.setCreateTime(DateUtils.getNowDate());
        return courseMapper.insertCourse(course);
    }

    /**
     * 修改课程
     *
     * @param course 课程
     * @return 结果
     */
    @Override
    public int updateCourse(Course course) {
        course.setUpdateTime(DateUtils.getNowDate());
        return courseMapper.updateCourse(course);
    }

    /**
     * 批量删除课程
     *
     * @param ids 需要删除的课程主键
     * @return 结果
     */
    @Override
    public int deleteCourseByIds(Long[] ids) {
        return courseMapper.deleteCourseByIds(ids);
    }

    /**
     * 删除课程信息
     *
     * @param id 课程主键
     * @return 结果
     */
    @Override
    public int deleteCourseById(Long id) {
        return courseMapper.deleteCourseById(id);
    }
}
