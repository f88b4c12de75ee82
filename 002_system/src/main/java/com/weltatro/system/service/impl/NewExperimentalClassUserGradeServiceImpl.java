/*
 * Stores which grade an experimental-class member belongs to, keyed in practice by the member's
 * uid. Most methods forward to NewExperimentalClassUserGradeMapper, but insert acts as an upsert.
 * It first looks the uid up with the same mapper query that selectByUid uses, then either changes
 * the grade on the stored row or inserts a new row. A uid therefore gets a second row through
 * insert only if the mapper lookup finds none.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.NewExperimentalClassUserGrade;
import com.weltatro.system.mapper.NewExperimentalClassUserGradeMapper;
import com.weltatro.system.service.INewExperimentalClassUserGradeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实验班成员所属年级Service业务层处理
 *
 */
@Service
public class NewExperimentalClassUserGradeServiceImpl implements INewExperimentalClassUserGradeService
{
    /**
     * The mapper is injected by Spring, and all reads and writes, including the uid lookup behind
     * the upsert, go through it.
     */
    @Autowired
    private NewExperimentalClassUserGradeMapper newExperimentalClassUserGradeMapper;

    /**
     * 查询实验班成员所属年级
     *
     * @param id 实验班成员所属年级ID
     * @return 实验班成员所属年级
     */
    @Override
    public NewExperimentalClassUserGrade selectNewExperimentalClassUserGradeById(Long id)
    {
        // A lookup by primary key, unlike the uid lookup that insert and selectByUid rely on.
        return newExperimentalClassUserGradeMapper.selectNewExperimentalClassUserGradeById(id);
    }

    /**
     * 查询实验班成员所属年级列表
     *
     * @param newExperimentalClassUserGrade 实验班成员所属年级
     * @return 实验班成员所属年级
     */
    @Override
    public List<NewExperimentalClassUserGrade> selectNewExperimentalClassUserGradeList(NewExperimentalClassUserGrade newExperimentalClassUserGrade)
    {
        return newExperimentalClassUserGradeMapper.selectNewExperimentalClassUserGradeList(newExperimentalClassUserGrade);
    }

    /**
     * 新增实验班成员所属年级
     *
     * @param newExperimentalClassUserGrade 实验班成员所属年级
     * @return 结果
     */
    @Override
    public int insertNewExperimentalClassUserGrade(NewExperimentalClassUserGrade newExperimentalClassUserGrade)
    {
        // A uid lookup runs before any write so that repeated inserts for one member change the
        // existing row instead of adding another.
        NewExperimentalClassUserGrade newExperimentalClassUserGrade1 = newExperimentalClassUserGradeMapper.selectNewExperimentalClassUserGradeByUid(newExperimentalClassUserGrade.getUid());
        if (newExperimentalClassUserGrade1 != null)
        {
            // Only the grade is copied from the argument onto the stored record, and its other
            // fields in the argument are ignored. For example, a stored row for uid u1 with grade
            // 7, inserted again with grade 8, ends as one row with grade 8.
            newExperimentalClassUserGrade1.setGrade(newExperimentalClassUserGrade.getGrade());
            // This path calls the mapper directly, not the update method of this class, so no
            // update time is set here.
            return newExperimentalClassUserGradeMapper.updateNewExperimentalClassUserGrade(newExperimentalClassUserGrade1);
        } else
        {
            // A create time is stamped only for a uid with no existing row.
            newExperimentalClassUserGrade.setCreateTime(DateUtils.getNowDate());
            return newExperimentalClassUserGradeMapper.insertNewExperimentalClassUserGrade(newExperimentalClassUserGrade);
        }
    }

    /**
     * 修改实验班成员所属年级
     *
     * @param newExperimentalClassUserGrade 实验班成员所属年级
     * @return 结果
     */
    @Override
    public int updateNewExperimentalClassUserGrade(NewExperimentalClassUserGrade newExperimentalClassUserGrade)
    {
        newExperimentalClassUserGrade.setUpdateTime(DateUtils.getNowDate());
        // A plain update by the fields of the object, with the update time refreshed first.
        return newExperimentalClassUserGradeMapper.updateNewExperimentalClassUserGrade(newExperimentalClassUserGrade);
    }

    /**
     * 批量删除实验班成员所属年级
     *
     * @param ids 需要删除的实验班成员所属年级ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassUserGradeByIds(Long[] ids)
    {
        return newExperimentalClassUserGradeMapper.deleteNewExperimentalClassUserGradeByIds(ids);
    }

    /**
     * 删除实验班成员所属年级信息
     *
     * @param id 实验班成员所属年级ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassUserGradeById(Long id)
    {
        return newExperimentalClassUserGradeMapper.deleteNewExperimentalClassUserGradeById(id);
    }

    @Override
    public NewExperimentalClassUserGrade selectByUid(String uid)
    {
        // This is the same uid query that insert uses to choose between updating and inserting.
        return newExperimentalClassUserGradeMapper.selectNewExperimentalClassUserGradeByUid(uid);
    }
}
