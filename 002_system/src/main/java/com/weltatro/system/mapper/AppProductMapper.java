package com.weltatro.system.mapper;

import com.weltatro.system.domain.AppProduct;

import java.util.List;

/**
 * 产品Mapper接口
 */
public interface AppProductMapper 
{
    /**
     * 查询产品
     * 
     * @param id 产品ID
     * @return 产品
     */
    public AppProduct selectAppProductById(String id);

    /**
     * 查询产品列表
     * 
     * @param appProduct 产品
     * @return 产品集合
     */
    public List<AppProduct> selectAppProductList(AppProduct appProduct);
}
