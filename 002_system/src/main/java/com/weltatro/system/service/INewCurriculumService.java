package com.weltatro.system.service;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewCurriculum;

import java.util.List;

/**
 * 新课程Service接口
 * 
 */
public interface INewCurriculumService {
	/**
	 * 查询新课程
	 * 
	 * @param id 新课程ID
	 * @return 新课程
	 */
	public AjaxResult selectNewCurriculumById(Long id);

	/**
	 * 查询新课程列表
	 * 
	 * @param newCurriculum 新课程
	 * @return 新课程集合
	 */
	public List<NewCurriculum> selectNewCurriculumList(NewCurriculum newCurriculum);

	/**
	 * 新增新课程
	 * 
	 * @param newCurriculum 新课程
	 * @return 结果
	 */
	public int insertNewCurriculum(NewCurriculum newCurriculum);

	/**
	 * 修改新课程
	 * 
	 * @param newCurriculum 新课程
	 * @return 结果
	 */
	public int updateNewCurriculum(NewCurriculum newCurriculum);

	/**
	 * 批量删除新课程
	 * 
	 * @param ids 需要删除的新课程ID
	 * @return 结果
	 */
	public int deleteNewCurriculumByIds(Long[] ids);

	/**
	 * 删除新课程信息
	 * 
	 * @param id 新课程ID
	 * @return 结果
	 */
	public int deleteNewCurriculumById(Long id);
}
