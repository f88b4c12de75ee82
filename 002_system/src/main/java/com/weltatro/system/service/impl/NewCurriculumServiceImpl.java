/*
 * Manages textbook rows through NewCurriculumMapper, and for the detail lookup also reads the
 * book's chapter rows through NewCurriculumMenuMapper. selectNewCurriculumById loads the book,
 * then queries chapters whose curriculumId is the same id and whose status is 0. It attaches that
 * list before wrapping the book in a success AjaxResult. The other methods delegate directly, with
 * insert and update setting times from DateUtils.getNowDate.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewCurriculum;
import com.weltatro.system.domain.NewCurriculumMenu;
import com.weltatro.system.mapper.NewCurriculumMapper;
import com.weltatro.system.mapper.NewCurriculumMenuMapper;
import com.weltatro.system.service.INewCurriculumService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新课标课本Service业务层处理
 *
 */
@Service
public class NewCurriculumServiceImpl implements INewCurriculumService
{
    @Autowired
    private NewCurriculumMapper newCurriculumMapper;

    /**
     * Used only for reads, to get the chapter list attached in the detail lookup.
     */
    @Autowired
    private NewCurriculumMenuMapper newCurriculumMenuMapper;

    /**
     * 查询新课标课本
     *
     * @param id 新课标课本ID
     * @return 新课标课本
     */
    @Override
    public AjaxResult selectNewCurriculumById(Long id)
    {
        NewCurriculum newCurriculum = newCurriculumMapper.selectNewCurriculumById(id);
        // A missing book returns an error result at once and skips the chapter query.
        if(newCurriculum == null){
            return AjaxResult.error("未查询到该新课标信息");
        }
        // The filter sets only curriculumId and status 0. Chapters come back in mapper order, and
        // an empty list is still attached.
        NewCurriculumMenu newCurriculumMenu = new NewCurriculumMenu();
        newCurriculumMenu.setCurriculumId(id);
        newCurriculumMenu.setStatus(0);
        List<NewCurriculumMenu> newCurriculumMenus = newCurriculumMenuMapper.selectNewCurriculumMenuList(newCurriculumMenu);
        newCurriculum.setNewCurriculumMenuList(newCurriculumMenus);
        return AjaxResult.success(newCurriculum);
    }

    /**
     * 查询新课标课本列表
     *
     * @param newCurriculum 新课标课本
     * @return 新课标课本
     */
    @Override
    public List<NewCurriculum> selectNewCurriculumList(NewCurriculum newCurriculum)
    {
        return newCurriculumMapper.selectNewCurriculumList(newCurriculum);
    }

    /**
     * 新增新课标课本
     *
     * @param newCurriculum 新课标课本
     * @return 结果
     */
    @Override
    public int insertNewCurriculum(NewCurriculum newCurriculum)
    {
        // The create time replaces any value on the passed object before the insert.
        newCurriculum.setCreateTime(DateUtils.getNowDate());
        return newCurriculumMapper.insertNewCurriculum(newCurriculum);
    }

    /**
     * 修改新课标课本
     *
     * @param newCurriculum 新课标课本
     * @return 结果
     */
    @Override
    public int updateNewCurriculum(NewCurriculum newCurriculum)
    {
        // The update time is set the same way; other fields go to the mapper as given.
        newCurriculum.setUpdateTime(DateUtils.getNowDate());
        return newCurriculumMapper.updateNewCurriculum(newCurriculum);
    }

    /**
     * 批量删除新课标课本
     *
     * @param ids 需要删除的新课标课本ID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumByIds(Long[] ids)
    {
        // Deletes only book rows by id; the chapter rows tied to those ids are not touched here.
        return newCurriculumMapper.deleteNewCurriculumByIds(ids);
    }

    /**
     * 删除新课标课本信息
     *
     * @param id 新课标课本ID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumById(Long id)
    {
        return newCurriculumMapper.deleteNewCurriculumById(id);
    }
}
