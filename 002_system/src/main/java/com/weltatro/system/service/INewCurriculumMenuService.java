package com.weltatro.system.service;

import com.weltatro.system.domain.NewCurriculumMenu;

import java.util.List;

/**
 * 新课程目录Service接口
 * 
 */
public interface INewCurriculumMenuService 
{
    /**
     * 查询新课程目录
     * 
     * @param id 新课程目录ID
     * @return 新课程目录
     */
    public NewCurriculumMenu selectNewCurriculumMenuById(Long id);

    /**
     * 查询新课程目录列表
     * 
     * @param newCurriculumMenu 新课程目录
     * @return 新课程目录集合
     */
    public List<NewCurriculumMenu> selectNewCurriculumMenuList(NewCurriculumMenu newCurriculumMenu);

    /**
     * 新增新课程目录
     * 
     * @param newCurriculumMenu 新课程目录
     * @return 结果
     */
    public int insertNewCurriculumMenu(NewCurriculumMenu newCurriculumMenu);

    /**
     * 修改新课程目录
     * 
     * @param newCurriculumMenu 新课程目录
     * @return 结果
     */
    public int updateNewCurriculumMenu(NewCurriculumMenu newCurriculumMenu);

    /**
     * 批量删除新课程目录
     * 
     * @param ids 需要删除的新课程目录ID
     * @return 结果
     */
    public int deleteNewCurriculumMenuByIds(Long[] ids);

    /**
     * 删除新课程目录信息
     * 
     * @param id 新课程目录ID
     * @return 结果
     */
    public int deleteNewCurriculumMenuById(Long id);
}
