package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewCurriculumRecommend;

import java.util.List;

/**
 * 新课介绍推荐课程Mapper接口
 */
public interface NewCurriculumRecommendMapper 
{
    /**
     * 查询新课介绍推荐课程
     * 
     * @param id 新课介绍推荐课程ID
     * @return 新课介绍推荐课程
     */
    public NewCurriculumRecommend selectNewCurriculumRecommendById(Long id);

    /**
     * 查询新课介绍推荐课程列表
     * 
     * @param newCurriculumRecommend 新课介绍推荐课程
     * @return 新课介绍推荐课程集合
     */
    public List<NewCurriculumRecommend> selectNewCurriculumRecommendList(NewCurriculumRecommend newCurriculumRecommend);

    /**
     * 新增新课介绍推荐课程
     * 
     * @param newCurriculumRecommend 新课介绍推荐课程
     * @return 结果
     */
    public int insertNewCurriculumRecommend(NewCurriculumRecommend newCurriculumRecommend);

    /**
     * 修改新课介绍推荐课程
     * 
     * @param newCurriculumRecommend 新课介绍推荐课程
     * @return 结果
     */
    public int updateNewCurriculumRecommend(NewCurriculumRecommend newCurriculumRecommend);

    /**
     * 删除新课介绍推荐课程
     * 
     * @param id 新课介绍推荐课程ID
     * @return 结果
     */
    public int deleteNewCurriculumRecommendById(Long id);

    /**
     * 批量删除新课介绍推荐课程
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewCurriculumRecommendByIds(Long[] ids);
}
