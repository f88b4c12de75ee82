package com.weltatro.system.service;

import com.weltatro.system.domain.NewExperimentalClassUserGrade;

import java.util.List;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface INewExperimentalClassUserGradeService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param id 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public NewExperimentalClassUserGrade selectNewExperimentalClassUserGradeById(Long id);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param newExperimentalClassUserGrade 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<NewExperimentalClassUserGrade> selectNewExperimentalClassUserGradeList(NewExperimentalClassUserGrade newExperimentalClassUserGrade);

    /**
     * 新增【请填写功能名称】
     * 
     * @param newExperimentalClassUserGrade 【请填写功能名称】
     * @return 结果
     */
    public int insertNewExperimentalClassUserGrade(NewExperimentalClassUserGrade newExperimentalClassUserGrade);

    /**
     * 修改【请填写功能名称】
     * 
     * @param newExperimentalClassUserGrade 【请填写功能名称】
     * @return 结果
     */
    public int updateNewExperimentalClassUserGrade(NewExperimentalClassUserGrade newExperimentalClassUserGrade);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param ids 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassUserGradeByIds(Long[] ids);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param id 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteNewExperimentalClassUserGradeById(Long id);

    NewExperimentalClassUserGrade selectByUid(String uid);
}
