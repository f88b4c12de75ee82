/*
 * Declares order operations: basic operations keyed by a string order id, plus order creation,
 * updates that attach a third-party order id and remark, granting VIP days, a servlet callback and
 * argument-free continuous-order tasks. Results come back as AppOrder, an int result or
 * AjaxResult.
 */
package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.domain.vo.CreateOrderReq;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 【请填写功能名称】Service接口
 * 
 */
public interface IAppOrderService 
{
    /**
     * 查询【请填写功能名称】
     * 
     * @param orderId 【请填写功能名称】ID
     * @return 【请填写功能名称】
     */
    public AppOrder selectAppOrderByOrderId(String orderId);

    /**
     * 查询【请填写功能名称】列表
     * 
     * @param appOrder 【请填写功能名称】
     * @return 【请填写功能名称】集合
     */
    public List<AppOrder> selectAppOrderList(AppOrder appOrder);

    /**
     * 新增【请填写功能名称】
     * 
     * @param appOrder 【请填写功能名称】
     * @return 结果
     */
    public int insertAppOrder(AppOrder appOrder);

    /**
     * 修改【请填写功能名称】
     * 
     * @param appOrder 【请填写功能名称】
     * @return 结果
     */
    public int updateAppOrder(AppOrder appOrder);

    /**
     * 批量删除【请填写功能名称】
     * 
     * @param orderIds 需要删除的【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppOrderByOrderIds(String[] orderIds);

    /**
     * 删除【请填写功能名称】信息
     * 
     * @param orderId 【请填写功能名称】ID
     * @return 结果
     */
    public int deleteAppOrderByOrderId(String orderId);

    AppOrder create(CreateOrderReq createOrderReq);

    AppOrder updateOrder(String orderId, String thirdPartOrderId, String remark);

    AppOrder giveVipDay(String uid, String channelCode, String title, Integer day);

    /**
     * Unlike create, returns an AjaxResult and declares a checked Exception, which callers must
     * handle or rethrow.
     */
    AjaxResult createOrder(CreateOrderReq createOrderReq) throws Exception;

    /**
     * Takes the raw servlet request and response and returns nothing, so any reply is written
     * through the response.
     */
    public void callBack(HttpServletRequest request, HttpServletResponse response);

    int cancelContinuousOrder(String eOrderNo);

    /**
     * Takes the same inputs as updateOrder plus buyer and salt values.
     */
    AppOrder updateContinuousOrder(String orderId, String thirdPartOrderId, String buyer, String salt, String remark);

    /**
     * Takes no arguments and returns nothing, like the two methods after it, so its inputs and
     * outcome do not pass through this interface.
     */
    void continuousALiOrder();

    void continuousDangBeiOrder();

    void continuousChuangWeiOrder();

    public AjaxResult chuangweiCreate(CreateOrderReq createOrderReq);

    public AjaxResult sign(CreateOrderReq createOrderReq);

    public AjaxResult lianxiangCreate(CreateOrderReq createOrderReq);
}
