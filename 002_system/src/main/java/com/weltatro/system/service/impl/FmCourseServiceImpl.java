/*
 * Builds a course detail for one user, and passes other course reads and writes to FmCourseMapper.
 * The two-argument selectFmCourseById runs three lookups in order: the course row, its ware rows,
 * then the user's ware record. Each lookup fills fields on the same FmCourse, which comes back
 * inside an AjaxResult. Insert and update first set a time from DateUtils.getNowDate.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppUserWareRecord;
import com.weltatro.system.domain.FmCourse;
import com.weltatro.system.domain.FmCourseWare;
import com.weltatro.system.mapper.AppUserWareRecordMapper;
import com.weltatro.system.mapper.FmCourseMapper;
import com.weltatro.system.mapper.FmCourseWareMapper;
import com.weltatro.system.service.IFmCourseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数字课程Service业务层处理
 * 
 */
@Service
public class FmCourseServiceImpl implements IFmCourseService 
{
    @Autowired
    private FmCourseMapper fmCourseMapper;

    /**
     * Supplies the ware rows attached to a course in the detail lookup.
     */
    @Autowired
    private FmCourseWareMapper fmCourseWareMapper;

    /**
     * Read only for the user's record, whose wareId overrides the starting ware index.
     */
    @Autowired
    private AppUserWareRecordMapper appUserWareRecordMapper;

    /**
     * 查询数字课程
     * 
     * @param id 数字课程ID
     * @return 数字课程
     */
    @Override
    public AjaxResult selectFmCourseById(String uid,Long id)
    {
        FmCourse fmCourse = fmCourseMapper.selectFmCourseById(id);
        // A missing course returns an error result here, before any ware or record lookup runs.
        if(fmCourse == null){
            return AjaxResult.error();
        }
        // The filter sets only course id, status "0" and del "0", so the ware query is limited to
        // that course with those two flags.
        FmCourseWare fmCourseWare = new FmCourseWare();
        fmCourseWare.setCourseId(fmCourse.getId());
        fmCourseWare.setStatus("0");
        fmCourseWare.setDel("0");
        List<FmCourseWare> fmCourseWareList = fmCourseWareMapper.selectFmCourseWareList(fmCourseWare);
        fmCourse.setCourseWareList(fmCourseWareList);
        // The default start point is the first ware in the order the mapper returns. With no
        // wares, this method leaves wareIndex as it was loaded.
        if(fmCourseWareList != null && fmCourseWareList.size() > 0){
            fmCourse.setWareIndex(fmCourseWareList.get(0).getId());
        }
        // This runs after the default is set, so a saved record of type 1 wins. Wares [7, 9] with
        // a record whose wareId is 9 give wareIndex 9; with no record it stays 7.
        AppUserWareRecord appUserWareRecord = new AppUserWareRecord();
        appUserWareRecord.setUid(uid);
        appUserWareRecord.setCourseId(id);
        appUserWareRecord.setType(1);
        AppUserWareRecord appUserWareRecord1 = appUserWareRecordMapper.selectAppUserWareRecordByUidAndCourseIdAndType(appUserWareRecord);
        if(appUserWareRecord1 != null){
            fmCourse.setWareIndex(appUserWareRecord1.getWareId());
        }
        return AjaxResult.success(fmCourse);
    }

    /**
     * A plain lookup with no wares and no record, returning the mapper's result without error
     * wrapping.
     */
    @Override
    public FmCourse selectFmCourseById(Long id) {
        return fmCourseMapper.selectFmCourseById(id);
    }

    /**
     * 查询数字课程列表
     * 
     * @param fmCourse 数字课程
     * @return 数字课程
     */
    @Override
    public List<FmCourse> selectFmCourseList(FmCourse fmCourse)
    {
        return fmCourseMapper.selectFmCourseList(fmCourse);
    }

    /**
     * 新增数字课程
     * 
     * @param fmCourse 数字课程
     * @return 结果
     */
    @Override
    public int insertFmCourse(FmCourse fmCourse)
    {
        // The create time is set on the caller's own object, replacing any value already there.
        fmCourse.setCreateTime(DateUtils.getNowDate());
        return fmCourseMapper.insertFmCourse(fmCourse);
    }

    /**
     * 修改数字课程
     * 
     * @param fmCourse 数字课程
     * @return 结果
     */
    @Override
    public int updateFmCourse(FmCourse fmCourse)
    {
        fmCourse.setUpdateTime(DateUtils.getNowDate());
        return fmCourseMapper.updateFmCourse(fmCourse);
    }

    /**
     * 批量删除数字课程
     * 
     * @param ids 需要删除的数字课程ID
     * @return 结果
     */
    @Override
    public int deleteFmCourseByIds(Long[] ids)
    {
        return fmCourseMapper.deleteFmCourseByIds(ids);
    }

    /**
     * 删除数字课程信息
     * 
     * @param id 数字课程ID
     * @return 结果
     */
    @Override
    public int deleteFmCourseById(Long id)
    {
        return fmCourseMapper.deleteFmCourseById(id);
    }
}
