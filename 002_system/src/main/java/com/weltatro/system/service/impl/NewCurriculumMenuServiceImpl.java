/*
 * Handles chapter rows of a textbook by delegating each call to NewCurriculumMenuMapper. The rows
 * are the same kind that NewCurriculumServiceImpl reads through that mapper type to build a book's
 * chapter list. Insert and update first set a time from DateUtils.getNowDate on the passed object;
 * the other methods return the mapper's result untouched.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewCurriculumMenu;
import com.weltatro.system.mapper.NewCurriculumMenuMapper;
import com.weltatro.system.service.INewCurriculumMenuService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新课标课本章节标注，章节Service业务层处理
 * 
 */
@Service
public class NewCurriculumMenuServiceImpl implements INewCurriculumMenuService 
{
    /**
     * All reads, writes and deletes in this class go through this mapper.
     */
    @Autowired
    private NewCurriculumMenuMapper newCurriculumMenuMapper;

    /**
     * 查询新课标课本章节标注，章节
     * 
     * @param id 新课标课本章节标注，章节ID
     * @return 新课标课本章节标注，章节
     */
    @Override
    public NewCurriculumMenu selectNewCurriculumMenuById(Long id)
    {
        // A missing id is not turned into an error here; the mapper's result goes back as is.
        return newCurriculumMenuMapper.selectNewCurriculumMenuById(id);
    }

    /**
     * 查询新课标课本章节标注，章节列表
     * 
     * @param newCurriculumMenu 新课标课本章节标注，章节
     * @return 新课标课本章节标注，章节
     */
    @Override
    public List<NewCurriculumMenu> selectNewCurriculumMenuList(NewCurriculumMenu newCurriculumMenu)
    {
        // The filter object is passed on unchanged, so which fields narrow the list is decided by
        // the mapper.
        return newCurriculumMenuMapper.selectNewCurriculumMenuList(newCurriculumMenu);
    }

    /**
     * 新增新课标课本章节标注，章节
     * 
     * @param newCurriculumMenu 新课标课本章节标注，章节
     * @return 结果
     */
    @Override
    public int insertNewCurriculumMenu(NewCurriculumMenu newCurriculumMenu)
    {
        // Stamps the create time on the incoming object, replacing a caller-set value.
        newCurriculumMenu.setCreateTime(DateUtils.getNowDate());
        return newCurriculumMenuMapper.insertNewCurriculumMenu(newCurriculumMenu);
    }

    /**
     * 修改新课标课本章节标注，章节
     * 
     * @param newCurriculumMenu 新课标课本章节标注，章节
     * @return 结果
     */
    @Override
    public int updateNewCurriculumMenu(NewCurriculumMenu newCurriculumMenu)
    {
        // Sets only the update time; every other field reaches the mapper as given.
        newCurriculumMenu.setUpdateTime(DateUtils.getNowDate());
        return newCurriculumMenuMapper.updateNewCurriculumMenu(newCurriculumMenu);
    }

    /**
     * 批量删除新课标课本章节标注，章节
     * 
     * @param ids 需要删除的新课标课本章节标注，章节ID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumMenuByIds(Long[] ids)
    {
        // The ids array is handed over whole and the mapper's count is returned.
        return newCurriculumMenuMapper.deleteNewCurriculumMenuByIds(ids);
    }

    /**
     * 删除新课标课本章节标注，章节信息
     * 
     * @param id 新课标课本章节标注，章节ID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumMenuById(Long id)
    {
        return newCurriculumMenuMapper.deleteNewCurriculumMenuById(id);
    }
}
