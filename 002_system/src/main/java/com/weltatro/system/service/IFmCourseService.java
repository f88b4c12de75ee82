package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.FmCourse;

import java.util.List;

/**
 * 数字课程Service接口
 */
public interface IFmCourseService 
{
    /**
     * 查询数字课程详情（课件列表与用户播放记录）
     * 
     * @param uid 用户ID
     * @param id 数字课程ID
     * @return 数字课程详情
     */
    public AjaxResult selectFmCourseById(String uid, Long id);

    /**
     * 查询数字课程
     * 
     * @param id 数字课程ID
     * @return 数字课程
     */
    public FmCourse selectFmCourseById(Long id);

    /**
     * 查询数字课程列表
     * 
     * @param fmCourse 数字课程
     * @return 数字课程集合
     */
    public List<FmCourse> selectFmCourseList(FmCourse fmCourse);

    /**
     * 新增数字课程
     * 
     * @param fmCourse 数字课程
     * @return 结果
     */
    public int insertFmCourse(FmCourse fmCourse);

    /**
     * 修改数字课程
     * 
     * @param fmCourse 数字课程
     * @return 结果
     */
    public int updateFmCourse(FmCourse fmCourse);

    /**
     * 批量删除数字课程
     * 
     * @param ids 需要删除的数字课程ID
     * @return 结果
     */
    public int deleteFmCourseByIds(Long[] ids);

    /**
     * 删除数字课程信息
     * 
     * @param id 数字课程ID
     * @return 结果
     */
    public int deleteFmCourseById(Long id);
}
