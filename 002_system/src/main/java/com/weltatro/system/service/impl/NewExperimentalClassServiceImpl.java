/*
 * Service-layer CRUD for experimental class records, plus a listing that picks classes by a stage
 * bucket derived from a user's grade. The listing first looks for a per-user grade record, falls
 * back to the app user's own grade, and otherwise defaults to 0. That grade is mapped to a
 * bigGrade value, which together with status 0 forms the criteria for the class list query. Insert
 * and update stamp the create or update time on the caller's object before delegating to the
 * mapper.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.NewExperimentalClass;
import com.weltatro.system.domain.NewExperimentalClassUserGrade;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.NewExperimentalClassMapper;
import com.weltatro.system.mapper.NewExperimentalClassUserGradeMapper;
import com.weltatro.system.service.INewExperimentalClassService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实验班成员Service业务层处理
 *
 */
@Service
public class NewExperimentalClassServiceImpl implements INewExperimentalClassService
{
    @Autowired
    private NewExperimentalClassMapper newExperimentalClassMapper;
    /**
     * Consulted only by list(String), to look up a per-user grade record by uid.
     */
    @Autowired
    private NewExperimentalClassUserGradeMapper newExperimentalClassUserGradeMapper;
    /**
     * Fallback source of the grade when no per-user grade record exists for the uid.
     */
    @Autowired
    private AppUserMapper appUserMapper;

    /**
     * 查询实验班成员
     *
     * @param id 实验班成员ID
     * @return 实验班成员
     */
    @Override
    public NewExperimentalClass selectNewExperimentalClassById(Long id)
    {
        return newExperimentalClassMapper.selectNewExperimentalClassById(id);
    }

    /**
     * 查询实验班成员列表
     *
     * @param newExperimentalClass 实验班成员
     * @return 实验班成员
     */
    @Override
    public List<NewExperimentalClass> selectNewExperimentalClassList(NewExperimentalClass newExperimentalClass)
    {
        return newExperimentalClassMapper.selectNewExperimentalClassList(newExperimentalClass);
    }

    /**
     * 新增实验班成员
     *
     * @param newExperimentalClass 实验班成员
     * @return 结果
     */
    @Override
    public int insertNewExperimentalClass(NewExperimentalClass newExperimentalClass)
    {
        // The create time is set on the caller's object before the insert.
        newExperimentalClass.setCreateTime(DateUtils.getNowDate());
        return newExperimentalClassMapper.insertNewExperimentalClass(newExperimentalClass);
    }

    /**
     * 修改实验班成员
     *
     * @param newExperimentalClass 实验班成员
     * @return 结果
     */
    @Override
    public int updateNewExperimentalClass(NewExperimentalClass newExperimentalClass)
    {
        newExperimentalClass.setUpdateTime(DateUtils.getNowDate());
        return newExperimentalClassMapper.updateNewExperimentalClass(newExperimentalClass);
    }

    /**
     * 批量删除实验班成员
     *
     * @param ids 需要删除的实验班成员ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassByIds(Long[] ids)
    {
        return newExperimentalClassMapper.deleteNewExperimentalClassByIds(ids);
    }

    /**
     * 删除实验班成员信息
     *
     * @param id 实验班成员ID
     * @return 结果
     */
    @Override
    public int deleteNewExperimentalClassById(Long id)
    {
        return newExperimentalClassMapper.deleteNewExperimentalClassById(id);
    }

    @Override
    public List<NewExperimentalClass> list(String uid)
    {
        NewExperimentalClass newExperimentalClass = new NewExperimentalClass();
        // Status 0 is always part of the criteria, whatever grade is found below.
        newExperimentalClass.setStatus(0);
        NewExperimentalClassUserGrade newExperimentalClassUserGrade = newExperimentalClassUserGradeMapper.selectNewExperimentalClassUserGradeByUid(uid);
        // Default used when neither source yields a grade; it maps to bigGrade 0 below.
        Integer grade = 0;
        // A grade record takes precedence over the app user's grade, even when the app user also
        // has one.
        if (newExperimentalClassUserGrade != null)
        {
            grade = newExperimentalClassUserGrade.getGrade();
        } else
        {
            AppUser appUser = appUserMapper.selectAppUserByUid(uid);
            // A uid with no app user, or an app user with no grade, keeps the default of 0.
            if (appUser != null && appUser.getGrade() != null)
            {
                grade = appUser.getGrade();
            }
        }
        // Buckets: 0 maps to bigGrade 0, 1-6 to 1, 7-9 to 2 and 10-12 to 3. For example, grade 8
        // fails the first two tests and passes 6 < 8 <= 9, giving bigGrade 2. A grade below 0 or
        // above 12 matches no branch and leaves bigGrade unset on the criteria object.
        if (grade == 0)
        {
            newExperimentalClass.setBigGrade(0);
        } else if (grade > 0 && grade <= 6)
        {
            newExperimentalClass.setBigGrade(1);
        } else if (grade > 6 && grade <= 9)
        {
            newExperimentalClass.setBigGrade(2);
        } else if (grade > 9 && grade <= 12)
        {
            newExperimentalClass.setBigGrade(3);
        }
        // Reuses the same list query as selectNewExperimentalClassList, so the result depends only
        // on the status and bigGrade values set above.
        return newExperimentalClassMapper.selectNewExperimentalClassList(newExperimentalClass);
    }
}
