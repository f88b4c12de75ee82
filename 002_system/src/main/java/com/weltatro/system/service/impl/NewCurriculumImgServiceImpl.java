/*
 * Passes every image record operation straight to NewCurriculumImgMapper, with no checks of its
 * own. Only insert and update add work: they set the create or update time from
 * DateUtils.getNowDate on the incoming object before the mapper call. Any time the caller had set
 * is therefore replaced.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewCurriculumImg;
import com.weltatro.system.mapper.NewCurriculumImgMapper;
import com.weltatro.system.service.INewCurriculumImgService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新课标课本章节标注，封面URLService业务层处理
 * 
 */
@Service
public class NewCurriculumImgServiceImpl implements INewCurriculumImgService 
{
    /**
     * The only collaborator; every method delegates to it and returns its result unchanged.
     */
    @Autowired
    private NewCurriculumImgMapper newCurriculumImgMapper;

    /**
     * 查询新课标课本章节标注，封面URL
     * 
     * @param id 新课标课本章节标注，封面URLID
     * @return 新课标课本章节标注，封面URL
     */
    @Override
    public NewCurriculumImg selectNewCurriculumImgById(Long id)
    {
        // There is no null check, so a missing id reaches the caller as whatever the mapper
        // returns.
        return newCurriculumImgMapper.selectNewCurriculumImgById(id);
    }

    /**
     * 查询新课标课本章节标注，封面URL列表
     * 
     * @param newCurriculumImg 新课标课本章节标注，封面URL
     * @return 新课标课本章节标注，封面URL
     */
    @Override
    public List<NewCurriculumImg> selectNewCurriculumImgList(NewCurriculumImg newCurriculumImg)
    {
        return newCurriculumImgMapper.selectNewCurriculumImgList(newCurriculumImg);
    }

    /**
     * 新增新课标课本章节标注，封面URL
     * 
     * @param newCurriculumImg 新课标课本章节标注，封面URL
     * @return 结果
     */
    @Override
    public int insertNewCurriculumImg(NewCurriculumImg newCurriculumImg)
    {
        // Overwrites any create time already on the object; the update time is left as given.
        newCurriculumImg.setCreateTime(DateUtils.getNowDate());
        return newCurriculumImgMapper.insertNewCurriculumImg(newCurriculumImg);
    }

    /**
     * 修改新课标课本章节标注，封面URL
     * 
     * @param newCurriculumImg 新课标课本章节标注，封面URL
     * @return 结果
     */
    @Override
    public int updateNewCurriculumImg(NewCurriculumImg newCurriculumImg)
    {
        // Only the update time is set here, so the create time stays as passed in.
        newCurriculumImg.setUpdateTime(DateUtils.getNowDate());
        return newCurriculumImgMapper.updateNewCurriculumImg(newCurriculumImg);
    }

    /**
     * 批量删除新课标课本章节标注，封面URL
     * 
     * @param ids 需要删除的新课标课本章节标注，封面URLID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumImgByIds(Long[] ids)
    {
        // Returns the mapper's count; an empty ids array goes to the mapper as is.
        return newCurriculumImgMapper.deleteNewCurriculumImgByIds(ids);
    }

    /**
     * 删除新课标课本章节标注，封面URL信息
     * 
     * @param id 新课标课本章节标注，封面URLID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumImgById(Long id)
    {
        return newCurriculumImgMapper.deleteNewCurriculumImgById(id);
    }
}
