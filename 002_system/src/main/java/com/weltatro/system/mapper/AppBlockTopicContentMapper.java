package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppBlockTopicContent;

import java.util.List;

/**
 * 专题内容块Mapper接口
 */
public interface AppBlockTopicContentMapper 
{
    /**
     * 查询专题内容块
     * 
     * @param id 专题内容块ID
     * @return 专题内容块
     */
    public AppBlockTopicContent selectAppBlockTopicContentById(Long id);

    /**
     * 查询专题内容块列表
     * 
     * @param appBlockTopicContent 专题内容块
     * @return 专题内容块集合
     */
    public List<AppBlockTopicContent> selectAppBlockTopicContentList(AppBlockTopicContent appBlockTopicContent);

    /**
     * 新增专题内容块
     * 
     * @param appBlockTopicContent 专题内容块
     * @return 结果
     */
    public int insertAppBlockTopicContent(AppBlockTopicContent appBlockTopicContent);

    /**
     * 修改专题内容块
     * 
     * @param appBlockTopicContent 专题内容块
     * @return 结果
     */
    public int updateAppBlockTopicContent(AppBlockTopicContent appBlockTopicContent);

    /**
     * 删除专题内容块
     * 
     * @param id 专题内容块ID
     * @return 结果
     */
    public int deleteAppBlockTopicContentById(Long id);

    /**
     * 批量删除专题内容块
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteAppBlockTopicContentByIds(Long[] ids);
}
