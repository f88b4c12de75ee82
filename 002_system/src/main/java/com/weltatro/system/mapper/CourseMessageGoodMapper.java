package com.weltatro.system.mapper;

import com.weltatro.system.domain.CourseMessageGood;

import java.util.List;

/**
 * 课程留言点赞Mapper接口
 */
public interface CourseMessageGoodMapper 
{
    /**
     * 查询课程留言点赞列表
     * 
     * @param courseMessageGood 课程留言点赞
     * @return 课程留言点赞集合
     */
    public List<CourseMessageGood> selectCourseMessageGoodList(CourseMessageGood courseMessageGood);
}
