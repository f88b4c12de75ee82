package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppCard;

/**
 * 兑换码Mapper接口
 */
public interface AppCardMapper 
{
    /**
     * 根据兑换码查询兑换码信息
     * 
     * @param code 兑换码
     * @return 兑换码信息
     */
    public AppCard selectAppCardByCode(String code);

    /**
     * 新增兑换码
     * 
     * @param appCard 兑换码
     * @return 结果
     */
    public int insertAppCard(AppCard appCard);

    /**
     * 修改兑换码
     * 
     * @param appCard 兑换码
     * @return 结果
     */
    public int updateAppCard(AppCard appCard);
}
