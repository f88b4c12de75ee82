package com.weltatro.system.service;

import com.weltatro.system.domain.PublicUseLog;

import java.util.List;

/**
 * 系统内用户访问记录Service接口
 * 
 */
public interface IPublicUseLogService 
{
    /**
     * 查询系统内用户访问记录
     * 
     * @param id 系统内用户访问记录ID
     * @return 系统内用户访问记录
     */
    public PublicUseLog selectPublicUseLogById(Long id);

    /**
     * 查询系统内用户访问记录列表
     * 
     * @param publicUseLog 系统内用户访问记录
     * @return 系统内用户访问记录集合
     */
    public List<PublicUseLog> selectPublicUseLogList(PublicUseLog publicUseLog);

    public List<PublicUseLog> week(PublicUseLog publicUseLog);

    /**
     * 新增系统内用户访问记录
     * 
     * @param publicUseLog 系统内用户访问记录
     * @return 结果
     */
    public int insertPublicUseLog(PublicUseLog publicUseLog);

    /**
     * 修改系统内用户访问记录
     * 
     * @param publicUseLog 系统内用户访问记录
     * @return 结果
     */
    public int updatePublicUseLog(PublicUseLog publicUseLog);

    /**
     * 批量删除系统内用户访问记录
     * 
     * @param ids 需要删除的系统内用户访问记录ID
     * @return 结果
     */
    public int deletePublicUseLogByIds(Long[] ids);

    /**
     * 删除系统内用户访问记录信息
     * 
     * @param id 系统内用户访问记录ID
     * @return 结果
     */
    public int deletePublicUseLogById(Long id);
}
