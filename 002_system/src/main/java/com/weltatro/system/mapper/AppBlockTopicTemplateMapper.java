package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppBlockTopicTemplate;

/**
 * 专题模板Mapper接口
 */
public interface AppBlockTopicTemplateMapper 
{
    /**
     * 查询专题模板
     * 
     * @param id 专题模板ID
     * @return 专题模板
     */
    public AppBlockTopicTemplate selectAppBlockTopicTemplateById(Long id);
}
