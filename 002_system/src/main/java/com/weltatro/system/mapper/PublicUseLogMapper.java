package com.weltatro.system.mapper;

import com.weltatro.system.domain.PublicUseLog;
import com.weltatro.system.domain.vo.UserLogVo;
import com.weltatro.system.domain.vo.WeekRankVo;

import java.util.List;

/**
 * 公共使用记录Mapper接口
 */
public interface PublicUseLogMapper 
{
    /**
     * 查询公共使用记录
     * 
     * @param id 公共使用记录ID
     * @return 公共使用记录
     */
    public PublicUseLog selectPublicUseLogById(Long id);

    /**
     * 查询公共使用记录列表
     * 
     * @param publicUseLog 公共使用记录
     * @return 公共使用记录集合
     */
    public List<PublicUseLog> selectPublicUseLogList(PublicUseLog publicUseLog);

    /**
     * 统计半球的最热课程
     */
    public List<PublicUseLog> week(PublicUseLog publicUseLog);

    /**
     * 新增公共使用记录
     * 
     * @param publicUseLog 公共使用记录
     * @return 结果
     */
    public int insertPublicUseLog(PublicUseLog publicUseLog);

    /**
     * 修改公共使用记录
     * 
     * @param publicUseLog 公共使用记录
     * @return 结果
     */
    public int updatePublicUseLog(PublicUseLog publicUseLog);

    /**
     * 删除公共使用记录
     * 
     * @param id 公共使用记录ID
     * @return 结果
     */
    public int deletePublicUseLogById(Long id);

    /**
     * 批量删除公共使用记录
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deletePublicUseLogByIds(Long[] ids);

    List<PublicUseLog> courseHotTop(UserLogVo userLogVo);

    List<PublicUseLog> excellentUserTop(UserLogVo userLogVo);

    List<PublicUseLog> excellentListTop100(WeekRankVo weekRankVo);
}
