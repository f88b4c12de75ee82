package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppUserFootprint;

import java.util.List;

/**
 * 用户足迹Mapper接口
 */
public interface AppUserFootprintMapper 
{
    /**
     * 查询用户足迹
     * 
     * @param id 用户足迹ID
     * @return 用户足迹
     */
    public AppUserFootprint selectAppUserFootprintById(Long id);

    /**
     * 查询用户足迹列表
     * 
     * @param appUserFootprint 用户足迹
     * @return 用户足迹集合
     */
    public List<AppUserFootprint> selectAppUserFootprintList(AppUserFootprint appUserFootprint);

    /**
     * 新增用户足迹
     * 
     * @param appUserFootprint 用户足迹
     * @return 结果
     */
    public int insertAppUserFootprint(AppUserFootprint appUserFootprint);

    /**
     * 修改用户足迹
     * 
     * @param appUserFootprint 用户足迹
     * @return 结果
     */
    public int updateAppUserFootprint(AppUserFootprint appUserFootprint);

    /**
     * 删除用户足迹
     * 
     * @param id 用户足迹ID
     * @return 结果
     */
    public int deleteAppUserFootprintById(Long id);

    /**
     * 批量删除用户足迹
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteAppUserFootprintByIds(Long[] ids);
}
