package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppOrder;

import java.util.List;

/**
 * 订单Mapper接口
 */
public interface AppOrderMapper 
{
    /**
     * 查询订单
     * 
     * @param orderId 订单ID
     * @return 订单
     */
    public AppOrder selectAppOrderByOrderId(String orderId);

    /**
     * 查询订单列表
     * 
     * @param appOrder 订单
     * @return 订单集合
     */
    public List<AppOrder> selectAppOrderList(AppOrder appOrder);

    /**
     * 新增订单
     * 
     * @param appOrder 订单
     * @return 结果
     */
    public int insertAppOrder(AppOrder appOrder);

    /**
     * 修改订单
     * 
     * @param appOrder 订单
     * @return 结果
     */
    public int updateAppOrder(AppOrder appOrder);

    /**
     * 删除订单
     * 
     * @param orderId 订单ID
     * @return 结果
     */
    public int deleteAppOrderByOrderId(String orderId);

    /**
     * 批量删除订单
     * 
     * @param orderIds 需要删除的数据ID
     * @return 结果
     */
    public int deleteAppOrderByOrderIds(String[] orderIds);
}
