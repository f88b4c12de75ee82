package com.weltatro.system.service;

import com.weltatro.system.domain.NewCurriculumImg;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewCurriculumImgService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewCurriculumImg selectNewCurriculumImgById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newCurriculumImg 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewCurriculumImg> selectNewCurriculumImgList(NewCurriculumImg newCurriculumImg);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newCurriculumImg 【请填写功能名称】
     * @return 结果
     */
    public int insertNewCurriculumImg(NewCurriculumImg newCurriculumImg);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newCurriculumImg 【请填写功能名称】
     * @return 结果
     */
    public int updateNewCurriculumImg(NewCurriculumImg newCurriculumImg);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewCurriculumImgByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewCurriculumImgById(Long id);
}
