package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewCurriculumImg;

import java.util.List;

/**
 * 新课介绍二级页面展示图Mapper接口
 */
public interface NewCurriculumImgMapper 
{
    /**
     * 查询新课介绍二级页面展示图
     * 
     * @param id 新课介绍二级页面展示图ID
     * @return 新课介绍二级页面展示图
     */
    public NewCurriculumImg selectNewCurriculumImgById(Long id);

    /**
     * 查询新课介绍二级页面展示图列表
     * 
     * @param newCurriculumImg 新课介绍二级页面展示图
     * @return 新课介绍二级页面展示图集合
     */
    public List<NewCurriculumImg> selectNewCurriculumImgList(NewCurriculumImg newCurriculumImg);

    /**
     * 新增新课介绍二级页面展示图
     * 
     * @param newCurriculumImg 新课介绍二级页面展示图
     * @return 结果
     */
    public int insertNewCurriculumImg(NewCurriculumImg newCurriculumImg);

    /**
     * 修改新课介绍二级页面展示图
     * 
     * @param newCurriculumImg 新课介绍二级页面展示图
     * @return 结果
     */
    public int updateNewCurriculumImg(NewCurriculumImg newCurriculumImg);

    /**
     * 删除新课介绍二级页面展示图
     * 
     * @param id 新课介绍二级页面展示图ID
     * @return 结果
     */
    public int deleteNewCurriculumImgById(Long id);

    /**
     * 批量删除新课介绍二级页面展示图
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewCurriculumImgByIds(Long[] ids);
}
