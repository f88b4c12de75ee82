package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.CourseScore;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface ICourseScoreService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param scoreId 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public CourseScore selectCourseScoreById(Long scoreId);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param courseScore 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<CourseScore> selectCourseScoreList(CourseScore courseScore);

    /**
     * 新增【请填写功能名称】
     * 
     * @param courseScore 【请填写功能名称】
     * @return 结果
     */
    public AjaxResult insertCourseScore(CourseScore courseScore);

    /**
     * 修改【请填写功能名称】
     * 
     * @param courseScore 【请填写功能名称】
     * @return 结果
     */
    public int updateCourseScore(CourseScore courseScore);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param scoreIds 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteCourseScoreByIds(Long[] scoreIds);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param scoreId 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteCourseScoreById(Long scoreId);
}
