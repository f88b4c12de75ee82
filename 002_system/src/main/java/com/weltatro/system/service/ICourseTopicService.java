package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;

/**
 * 课程专题Service接口
 */
public interface ICourseTopicService 
{
    /**
     * 查询专题块
     * 
     * @param uid 用户ID
     * @param barId 块ID
     * @return 专题块
     */
    public AjaxResult selectCourseTopicById(String uid, Long barId);
}
