package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppBlockEveryday;

import java.util.List;

/**
 * 每日课时排行Mapper接口
 */
public interface AppBlockEverydayMapper 
{
    /**
     * 查询每日课时排行
     * 
     * @param id 每日课时排行ID
     * @return 每日课时排行
     */
    public AppBlockEveryday selectAppBlockEverydayById(Long id);

    /**
     * 查询每日课时排行列表
     * 
     * @param appBlockEveryday 每日课时排行
     * @return 每日课时排行集合
     */
    public List<AppBlockEveryday> selectAppBlockEverydayList(AppBlockEveryday appBlockEveryday);

    /**
     * 后台展示排行榜
     */
    public List<AppBlockEveryday> selectAppBlockEverydayList1(AppBlockEveryday appBlockEveryday);

    /**
     * 新增每日课时排行
     * 
     * @param appBlockEveryday 每日课时排行
     * @return 结果
     */
    public int insertAppBlockEveryday(AppBlockEveryday appBlockEveryday);

    /**
     * 修改每日课时排行
     * 
     * @param appBlockEveryday 每日课时排行
     * @return 结果
     */
    public int updateAppBlockEveryday(AppBlockEveryday appBlockEveryday);

    /**
     * 删除每日课时排行
     * 
     * @param id 每日课时排行ID
     * @return 结果
     */
    public int deleteAppBlockEverydayById(Long id);

    /**
     * 批量删除每日课时排行
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteAppBlockEverydayByIds(Long[] ids);
}
