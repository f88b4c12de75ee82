package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppBlockTopic;

import java.util.List;

/**
 * 专题块Mapper接口
 */
public interface AppBlockTopicMapper 
{
    /**
     * 查询专题块列表
     * 
     * @param appBlockTopic 专题块
     * @return 专题块集合
     */
    public List<AppBlockTopic> selectAppBlockTopicList(AppBlockTopic appBlockTopic);
}
