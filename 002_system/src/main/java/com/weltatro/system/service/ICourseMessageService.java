package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.CourseMessage;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface ICourseMessageService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public CourseMessage selectCourseMessageById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param courseMessage 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public AjaxResult selectCourseMessageList(String uid,CourseMessage courseMessage);

    /**
     * 新增【请填写功能名称】
     * 
     * @param courseMessage 【请填写功能名称】
     * @return 结果
     */
    public AjaxResult insertCourseMessage(CourseMessage courseMessage);

    /**
     * 修改【请填写功能名称】
     * 
     * @param courseMessage 【请填写功能名称】
     * @return 结果
     */
    public int updateCourseMessage(CourseMessage courseMessage);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteCourseMessageByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteCourseMessageById(Long id);
}
