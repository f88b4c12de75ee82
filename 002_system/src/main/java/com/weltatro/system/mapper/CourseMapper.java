package com.weltatro.system.mapper;

import com.weltatro.system.domain.Course;

import java.util.List;

/**
 * 生活大爆炸/炒菜小助手课程Mapper接口
 */
public interface CourseMapper 
{
    /**
     * 查询生活大爆炸/炒菜小助手课程
     * 
     * @param id 生活大爆炸/炒菜小助手课程ID
     * @return 生活大爆炸/炒菜小助手课程
     */
    public Course selectCourseById(Long id);

    /**
     * 查询生活大爆炸/炒菜小助手课程列表
     * 
     * @param course 生活大爆炸/炒菜小助手课程
     * @return 生活大爆炸/炒菜小助手课程集合
     */
    public List<Course> selectCourseList(Course course);

    /**
     * 新增生活大爆炸/炒菜小助手课程
     * 
     * @param course 生活大爆炸/炒菜小助手课程
     * @return 结果
     */
    public int insertCourse(Course course);

    /**
     * 修改生活大爆炸/炒菜小助手课程
     * 
     * @param course 生活大爆炸/炒菜小助手课程
     * @return 结果
     */
    public int updateCourse(Course course);

    /**
     * 删除生活大爆炸/炒菜小助手课程
     * 
     * @param id 生活大爆炸/炒菜小助手课程ID
     * @return 结果
     */
    public int deleteCourseById(Long id);

    /**
     * 批量删除生活大爆炸/炒菜小助手课程
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteCourseByIds(Long[] ids);

    /**
     * 根据多个ids查询课程信息
     * @param ids 课程ids
     * @return 课程列表
     */
    List<Course> selectCourseByIds(List<Long> ids);

    /**
     * 累加信息播放量
     * @param id
     */
    int addPlayCount(Long id);
}
