package com.weltatro.system.mapper;

import com.weltatro.system.domain.NewExperimentalClassUserGrade;

import java.util.List;

/**
 * App端用户在专题实验班下年级信息Mapper接口
 */
public interface NewExperimentalClassUserGradeMapper
{
    /**
     * 查询App端用户在专题实验班下年级信息
     *
     * @param id App端用户在专题实验班下年级信息ID
     * @return App端用户在专题实验班下年级信息
     */
    public NewExperimentalClassUserGrade selectNewExperimentalClassUserGradeById(Long id);

    /**
     * 查询App端用户在专题实验班下年级信息列表
     *
     * @param newExperimentalClassUserGrade App端用户在专题实验班下年级信息
     * @return App端用户在专题实验班下年级信息集合
     */
    public List<NewExperimentalClassUserGrade> selectNewExperimentalClassUserGradeList(NewExperimentalClassUserGrade newExperimentalClassUserGrade);

    /**
     * 新增App端用户在专题实验班下年级信息
     *
     * @param newExperimentalClassUserGrade App端用户在专题实验班下年级信息
     * @return 结果
     */
    public int insertNewExperimentalClassUserGrade(NewExperimentalClassUserGrade newExperimentalClassUserGrade);

    /**
     * 修改App端用户在专题实验班下年级信息
     *
     * @param newExperimentalClassUserGrade App端用户在专题实验班下年级信息
     * @return 结果
     */
    public int updateNewExperimentalClassUserGrade(NewExperimentalClassUserGrade newExperimentalClassUserGrade);

    /**
     * 删除App端用户在专题实验班下年级信息
     *
     * @param id App端用户在专题实验班下年级信息ID
     * @return 结果
     */
    public int deleteNewExperimentalClassUserGradeById(Long id);

    /**
     * 批量删除App端用户在专题实验班下年级信息
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteNewExperimentalClassUserGradeByIds(Long[] ids);

    NewExperimentalClassUserGrade selectNewExperimentalClassUserGradeByUid(String uid);
}
