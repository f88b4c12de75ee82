/*
 * Manages recommendation rows through NewCurriculumRecommendMapper and adds a per-user list that
 * picks rows by the user's grade. list loads the user by uid through AppUserMapper and maps the
 * grade to a bigGrade band. It then queries with status 0 plus that band. The other methods pass
 * straight to the mapper, with insert and update setting times from DateUtils.getNowDate first.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.NewCurriculumRecommend;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.NewCurriculumRecommendMapper;
import com.weltatro.system.service.INewCurriculumRecommendService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 新课推荐Service业务层处理
 * 
 */
@Service
public class NewCurriculumRecommendServiceImpl implements INewCurriculumRecommendService 
{
    /**
     * Backs every recommendation read and write, including the band query in list.
     */
    @Autowired
    private NewCurriculumRecommendMapper newCurriculumRecommendMapper;

    /**
     * Used only by list, to find the user whose grade selects the band.
     */
    @Autowired
    private AppUserMapper appUserMapper;

    /**
     * 查询新课推荐
     * 
     * @param id 新课推荐ID
     * @return 新课推荐
     */
    @Override
    public NewCurriculumRecommend selectNewCurriculumRecommendById(Long id)
    {
        return newCurriculumRecommendMapper.selectNewCurriculumRecommendById(id);
    }

    /**
     * 查询新课推荐列表
     * 
     * @param newCurriculumRecommend 新课推荐
     * @return 新课推荐
     */
    @Override
    public List<NewCurriculumRecommend> selectNewCurriculumRecommendList(NewCurriculumRecommend newCurriculumRecommend)
    {
        return newCurriculumRecommendMapper.selectNewCurriculumRecommendList(newCurriculumRecommend);
    }

    /**
     * 新增新课推荐
     * 
     * @param newCurriculumRecommend 新课推荐
     * @return 结果
     */
    @Override
    public int insertNewCurriculumRecommend(NewCurriculumRecommend newCurriculumRecommend)
    {
        // The create time is overwritten on the passed object before the insert.
        newCurriculumRecommend.setCreateTime(DateUtils.getNowDate());
        return newCurriculumRecommendMapper.insertNewCurriculumRecommend(newCurriculumRecommend);
    }

    /**
     * 修改新课推荐
     * 
     * @param newCurriculumRecommend 新课推荐
     * @return 结果
     */
    @Override
    public int updateNewCurriculumRecommend(NewCurriculumRecommend newCurriculumRecommend)
    {
        // The update time is set the same way; the create time is left as given.
        newCurriculumRecommend.setUpdateTime(DateUtils.getNowDate());
        return newCurriculumRecommendMapper.updateNewCurriculumRecommend(newCurriculumRecommend);
    }

    /**
     * 批量删除新课推荐
     * 
     * @param ids 需要删除的新课推荐ID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumRecommendByIds(Long[] ids)
    {
        // The ids array goes to the mapper unchanged and its count is returned.
        return newCurriculumRecommendMapper.deleteNewCurriculumRecommendByIds(ids);
    }

    /**
     * 删除新课推荐信息
     * 
     * @param id 新课推荐ID
     * @return 结果
     */
    @Override
    public int deleteNewCurriculumRecommendById(Long id)
    {
        return newCurriculumRecommendMapper.deleteNewCurriculumRecommendById(id);
    }

    /**
     * Returns an error result when uid matches no user. Otherwise it returns a success result
     * whose data is the band's list.
     */
    @Override
    public AjaxResult list(String uid) {
        AppUser appUser = appUserMapper.selectAppUserByUid(uid);
        if(appUser == null) {
            return AjaxResult.error("未找到用户");
        }
        Integer grade = appUser.getGrade();
        NewCurriculumRecommend newCurriculumRecommend = new NewCurriculumRecommend();
        // Status 0 is set before branching, so every band query filters on it as well as on
        // bigGrade.
        newCurriculumRecommend.setStatus(0);
        // 按用户年级映射学段：0 -> 0，1~6 -> 1，7~9 -> 2，10~12 -> 3
        if(grade.intValue() == 0){
            newCurriculumRecommend.setBigGrade(0);
            List<NewCurriculumRecommend> newCurriculumRecommends = newCurriculumRecommendMapper.selectNewCurriculumRecommendList(newCurriculumRecommend);
            return AjaxResult.success(newCurriculumRecommends);
        }else if(grade.intValue()>0 && grade.intValue()<=6){
            newCurriculumRecommend.setBigGrade(1);
            List<NewCurriculumRecommend> newCurriculumRecommends = newCurriculumRecommendMapper.selectNewCurriculumRecommendList(newCurriculumRecommend);
            return AjaxResult.success(newCurriculumRecommends);
        }else if(grade.intValue()>6 && grade.intValue()<=9){
            newCurriculumRecommend.setBigGrade(2);
            List<NewCurriculumRecommend> newCurriculumRecommends = newCurriculumRecommendMapper.selectNewCurriculumRecommendList(newCurriculumRecommend);
            return AjaxResult.success(newCurriculumRecommends);
        }else if(grade.intValue()>9 && grade.intValue()<=12){
            newCurriculumRecommend.setBigGrade(3);
            List<NewCurriculumRecommend> newCurriculumRecommends = newCurriculumRecommendMapper.selectNewCurriculumRecommendList(newCurriculumRecommend);
            return AjaxResult.success(newCurriculumRecommends);
        }
        // Grades outside 0 to 12, such as 13 or -1, match no branch and reach this success result
        // without data, so no query runs.
        return AjaxResult.success();
    }
}
