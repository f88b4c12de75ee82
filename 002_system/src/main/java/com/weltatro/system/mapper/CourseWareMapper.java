package com.weltatro.system.mapper;

import com.weltatro.system.domain.CourseWare;

import java.util.List;

/**
 * 课件Mapper接口
 */
public interface CourseWareMapper 
{
    /**
     * 查询课件
     * 
     * @param id 课件ID
     * @return 课件
     */
    public CourseWare selectCourseWareById(Long id);

    /**
     * 查询课件列表
     * 
     * @param courseWare 课件
     * @return 课件集合
     */
    public List<CourseWare> selectCourseWareList(CourseWare courseWare);

    /**
     * 课件播放量加1
     * 
     * @param id 课件ID
     * @return 结果
     */
    public int addPlayCount(Long id);
}
