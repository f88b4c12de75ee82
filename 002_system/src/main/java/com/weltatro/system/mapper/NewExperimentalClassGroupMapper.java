package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewExperimentalClassGroup;

import java.util.List;

/**
 * 专题实验班问题分组Mapper接口
 */
public interface NewExperimentalClassGroupMapper
{
    /**
     * 查询专题实验班问题分组
     *
     * @param id 专题实验班问题分组ID
     * @return 专题实验班问题分组
     */
    public NewExperimentalClassGroup selectNewExperimentalClassGroupById(Long id);

    /**
     * 查询专题实验班问题分组列表
     *
     * @param newExperimentalClassGroup 专题实验班问题分组
     * @return 专题实验班问题分组集合
     */
    public List<NewExperimentalClassGroup> selectNewExperimentalClassGroupList(NewExperimentalClassGroup newExperimentalClassGroup);

    /**
     * 新增专题实验班问题分组
     *
     * @param newExperimentalClassGroup 专题实验班问题分组
     * @return 结果
     */
    public int insertNewExperimentalClassGroup(NewExperimentalClassGroup newExperimentalClassGroup);

    /**
     * 修改专题实验班问题分组
     *
     * @param newExperimentalClassGroup 专题实验班问题分组
     * @return 结果
     */
    public int updateNewExperimentalClassGroup(NewExperimentalClassGroup newExperimentalClassGroup);

    /**
     * 删除专题实验班问题分组
     *
     * @param id 专题实验班问题分组ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupById(Long id);

    /**
     * 批量删除专题实验班问题分组
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewExperimentalClassGroupByIds(Long[] ids);
}
