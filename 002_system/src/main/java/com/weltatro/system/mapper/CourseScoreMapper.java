package com.weltatro.system.mapper;

import com.weltatro.system.domain.CourseScore;

import java.util.List;

/**
 * 课程评分Mapper接口
 */
public interface CourseScoreMapper 
{
    /**
     * 查询课程评分
     * 
     * @param id 课程评分ID
     * @return 课程评分
     */
    public CourseScore selectCourseScoreById(Long id);

    /**
     * 查询课程评分列表
     * 
     * @param courseScore 课程评分
     * @return 课程评分集合
     */
    public List<CourseScore> selectCourseScoreList(CourseScore courseScore);

    /**
     * 新增课程评分
     * 
     * @param courseScore 课程评分
     * @return 结果
     */
    public int insertCourseScore(CourseScore courseScore);

    /**
     * 修改课程评分
     * 
     * @param courseScore 课程评分
     * @return 结果
     */
    public int updateCourseScore(CourseScore courseScore);

    /**
     * 删除课程评分
     * 
     * @param id 课程评分ID
     * @return 结果
     */
    public int deleteCourseScoreById(Long id);

    /**
     * 批量删除课程评分
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteCourseScoreByIds(Long[] ids);

    int courseScoreCount(CourseScore courseScore);
}
