package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewCurriculumMenu;

import java.util.List;

/**
 * 多MAXX 3.0系列课程新课二级页面Mapper接口
 */
public interface NewCurriculumMenuMapper 
{
    /**
     * 查询多MAXX 3.0系列课程新课二级页面
     * 
     * @param id 多MAXX 3.0系列课程新课二级页面ID
     * @return 多MAXX 3.0系列课程新课二级页面
     */
    public NewCurriculumMenu selectNewCurriculumMenuById(Long id);

    /**
     * 查询多MAXX 3.0系列课程新课二级页面列表
     * 
     * @param newCurriculumMenu 多MAXX 3.0系列课程新课二级页面
     * @return 多MAXX 3.0系列课程新课二级页面集合
     */
    public List<NewCurriculumMenu> selectNewCurriculumMenuList(NewCurriculumMenu newCurriculumMenu);

    /**
     * 新增多MAXX 3.0系列课程新课二级页面
     * 
     * @param newCurriculumMenu 多MAXX 3.0系列课程新课二级页面
     * @return 结果
     */
    public int insertNewCurriculumMenu(NewCurriculumMenu newCurriculumMenu);

    /**
     * 修改多MAXX 3.0系列课程新课二级页面
     * 
     * @param newCurriculumMenu 多MAXX 3.0系列课程新课二级页面
     * @return 结果
     */
    public int updateNewCurriculumMenu(NewCurriculumMenu newCurriculumMenu);

    /**
     * 删除多MAXX 3.0系列课程新课二级页面
     * 
     * @param id 多MAXX 3.0系列课程新课二级页面ID
     * @return 结果
     */
    public int deleteNewCurriculumMenuById(Long id);

    /**
     * 批量删除多MAXX 3.0系列课程新课二级页面
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewCurriculumMenuByIds(Long[] ids);
}
