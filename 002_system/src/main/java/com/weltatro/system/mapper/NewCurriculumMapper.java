package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewCurriculum;

import java.util.List;

/**
 * 多MAXX 3.0系列课程新课介绍Mapper接口
 */
public interface NewCurriculumMapper 
{
    /**
     * 查询多MAXX 3.0系列课程新课介绍
     * 
     * @param id 多MAXX 3.0系列课程新课介绍ID
     * @return 多MAXX 3.0系列课程新课介绍
     */
    public NewCurriculum selectNewCurriculumById(Long id);

    /**
     * 查询多MAXX 3.0系列课程新课介绍列表
     * 
     * @param newCurriculum 多MAXX 3.0系列课程新课介绍
     * @return 多MAXX 3.0系列课程新课介绍集合
     */
    public List<NewCurriculum> selectNewCurriculumList(NewCurriculum newCurriculum);

    /**
     * 新增多MAXX 3.0系列课程新课介绍
     * 
     * @param newCurriculum 多MAXX 3.0系列课程新课介绍
     * @return 结果
     */
    public int insertNewCurriculum(NewCurriculum newCurriculum);

    /**
     * 修改多MAXX 3.0系列课程新课介绍
     * 
     * @param newCurriculum 多MAXX 3.0系列课程新课介绍
     * @return 结果
     */
    public int updateNewCurriculum(NewCurriculum newCurriculum);

    /**
     * 删除多MAXX 3.0系列课程新课介绍
     * 
     * @param id 多MAXX 3.0系列课程新课介绍ID
     * @return 结果
     */
    public int deleteNewCurriculumById(Long id);

    /**
     * 批量删除多MAXX 3.0系列课程新课介绍
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewCurriculumByIds(Long[] ids);
}
