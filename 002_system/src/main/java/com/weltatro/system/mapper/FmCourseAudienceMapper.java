package com.weltatro.system.mapper;

import com.weltatro.system.domain.FmCourseAudience;

import java.util.List;

/**
 * 数字课程用户受众明细Mapper接口
 */
public interface FmCourseAudienceMapper 
{
    /**
     * 查询数字课程用户受众明细列表
     * 
     * @param fmCourseAudience 数字课程用户受众明细
     * @return 数字课程用户受众明细集合
     */
    public List<FmCourseAudience> selectFmCourseAudienceList(FmCourseAudience fmCourseAudience);

    /**
     * 新增数字课程用户受众明细
     * 
     * @param fmCourseAudience 数字课程用户受众明细
     * @return 结果
     */
    public int insertFmCourseAudience(FmCourseAudience fmCourseAudience);
}
