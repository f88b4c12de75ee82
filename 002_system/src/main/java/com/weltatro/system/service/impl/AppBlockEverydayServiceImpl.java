package com.weltatro.system.service.impl;

import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppBlockEveryday;
import com.weltatro.system.mapper.AppBlockEverydayMapper;
import com.weltatro.system.service.IAppBlockEverydayService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 每日推荐
块管理Service业务层处理
 */
@Service
public class AppBlockEverydayServiceImpl implements IAppBlockEverydayService {
    @Autowired
    private AppBlockEverydayMapper appBlockEverydayMapper;

    /**
     * 查询每日推荐
块管理
     * 
     * @param id 每日推荐
块管理ID
     * @return 每日推荐
块管理
     */
    @Override
    public AppBlockEveryday selectAppBlockEverydayById(Long id) {
        return appBlockEverydayMapper.selectAppBlockEverydayById(id);
    }

    /**
     * 查询每日推荐
块管理列表
     * 
     * @param appBlockEveryday 每日推荐
块管理
     * @return 每日推荐
块管理
     */
    @Override
    public List<AppBlockEveryday> selectAppBlockEverydayList(AppBlockEveryday appBlockEveryday) {
        return appBlockEverydayMapper.selectAppBlockEverydayList(appBlockEveryday);
    }

    @Override
    public List<AppBlockEveryday> selectAppBlockEverydayList1(AppBlockEveryday appBlockEveryday) {
        return appBlockEverydayMapper.selectAppBlockEverydayList1(appBlockEveryday);
    }

    /**
     * 新增每日推荐
块管理
     * 
     * @param appBlockEveryday 每日推荐
块管理
     * @return 结果
     */
    @Override
    public int insertAppBlockEveryday(AppBlockEveryday appBlockEveryday) {
        appBlockEveryday.setCreateTime(DateUtils.getNowDate());
        return appBlockEverydayMapper.insertAppBlockEveryday(appBlockEveryday);
    }

    /**
     * 修改每日推荐
块管理
     * 
     * @param appBlockEveryday 每日推荐
块管理
     * @return 结果
     */
    @Override
    public int updateAppBlockEveryday(AppBlockEveryday appBlockEveryday) {
        appBlockEveryday.setUpdateTime(DateUtils.getNowDate());
        return appBlockEverydayMapper.updateAppBlockEveryday(appBlockEveryday);
    }

    /**
     * 批量删除每日推荐
块管理
     * 
     * @param ids 需要删除的每日推荐
块管理ID
     * @return 结果
     */
    @Override
    public int deleteAppBlockEverydayByIds(Long[] ids) {
        return appBlockEverydayMapper.deleteAppBlockEverydayByIds(ids);
    }

    /**
     * 删除每日推荐
块管理信息
     * 
     * @param id 每日推荐
块管理ID
     * @return 结果
     */
    @Override
    public int deleteAppBlockEverydayById(Long id) {
        return appBlockEverydayMapper.deleteAppBlockEverydayById(id);
    }
}
