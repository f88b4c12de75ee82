package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewExperimentalClass;

import java.util.List;

/**
 * 专题实验班Mapper接口
 */
public interface NewExperimentalClassMapper
{
    /**
     * 查询专题实验班
     *
     * @param id 专题实验班ID
     * @return 专题实验班
     */
    public NewExperimentalClass selectNewExperimentalClassById(Long id);

    /**
     * 查询专题实验班列表
     *
     * @param newExperimentalClass 专题实验班
     * @return 专题实验班集合
     */
    public List<NewExperimentalClass> selectNewExperimentalClassList(NewExperimentalClass newExperimentalClass);

    /**
     * 新增专题实验班
     *
     * @param newExperimentalClass 专题实验班
     * @return 结果
     */
    public int insertNewExperimentalClass(NewExperimentalClass newExperimentalClass);

    /**
     * 修改专题实验班
     *
     * @param newExperimentalClass 专题实验班
     * @return 结果
     */
    public int updateNewExperimentalClass(NewExperimentalClass newExperimentalClass);

    /**
     * 删除专题实验班
     *
     * @param id 专题实验班ID
     * @return 结果
     */
    public int deleteNewExperimentalClassById(Long id);

    /**
     * 批量删除专题实验班
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewExperimentalClassByIds(Long[] ids);
}
