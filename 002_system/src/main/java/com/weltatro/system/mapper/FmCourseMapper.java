package com.weltatro.system.mapper;

import com.weltatro.system.domain.FmCourse;

import java.util.List;

/**
 * 弗格猫系统课/弗格猫物品课Mapper接口
 */
public interface FmCourseMapper 
{
    /**
     * 查询弗格猫系统课/弗格猫物品课
     * 
     * @param id 弗格猫系统课/弗格猫物品课ID
     * @return 弗格猫系统课/弗格猫物品课
     */
    public FmCourse selectFmCourseById(Long id);

    /**
     * 查询弗格猫系统课/弗格猫物品课列表
     * 
     * @param fmCourse 弗格猫系统课/弗格猫物品课
     * @return 弗格猫系统课/弗格猫物品课集合
     */
    public List<FmCourse> selectFmCourseList(FmCourse fmCourse);

    /**
     * 新增弗格猫系统课/弗格猫物品课
     * 
     * @param fmCourse 弗格猫系统课/弗格猫物品课
     * @return 结果
     */
    public int insertFmCourse(FmCourse fmCourse);

    /**
     * 修改弗格猫系统课/弗格猫物品课
     * 
     * @param fmCourse 弗格猫系统课/弗格猫物品课
     * @return 结果
     */
    public int updateFmCourse(FmCourse fmCourse);

    /**
     * 删除弗格猫系统课/弗格猫物品课
     * 
     * @param id 弗格猫系统课/弗格猫物品课ID
     * @return 结果
     */
    public int deleteFmCourseById(Long id);

    /**
     * 批量删除弗格猫系统课/弗格猫物品课
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteFmCourseByIds(Long[] ids);

    /**
     * 根据多个ids查询课程信息
     * @param ids 课程ids
     * @return 课程列表
     */
    List<FmCourse> selectFmCourseByIds(List<Long> ids);

    /**
     * 累加信息播放量
     * @param id
     */
    int addPlayCount(Long id);
}
