package com.weltatro.system.mapper;

import com.weltatro.system.domain.FmCourseWare;

import java.util.List;

/**
 * 数字课程课件Mapper接口
 */
public interface FmCourseWareMapper 
{
    /**
     * 查询数字课程课件
     * 
     * @param id 数字课程课件ID
     * @return 数字课程课件
     */
    public FmCourseWare selectFmCourseWareById(Long id);

    /**
     * 查询数字课程课件列表
     * 
     * @param fmCourseWare 数字课程课件
     * @return 数字课程课件集合
     */
    public List<FmCourseWare> selectFmCourseWareList(FmCourseWare fmCourseWare);

    /**
     * 课件播放量加1
     * 
     * @param id 课件ID
     * @return 结果
     */
    public int addPlayCount(Long id);
}
