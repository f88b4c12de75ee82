/*
 * Admin CRUD for links between topic contents and experimental classes, mounted under
 * /app/topic/relation: a paged list, an Excel export, fetch by id, insert, update, and delete by
 * several ids. Each handler requires a system:relation permission, checked through hasPermi on the
 * ss bean before it runs. It then delegates to ITopicRelationService, and the write handlers
 * return the service's int result through toAjax.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.Log;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.enums.BusinessType;
import com.weltatro.common.utils.poi.ExcelUtil;
import com.weltatro.system.domain.TopicRelation;
import com.weltatro.system.service.ITopicRelationService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 课标专题内容与实验班关联Controller
 *
 */
@RestController
@RequestMapping("/app/topic/relation")
public class TopicRelationController extends BaseController
{
    @Autowired
    private ITopicRelationService topicRelationService;

    /**
     * 查询课标专题内容与实验班关联列表
     */
    @PreAuthorize("@ss.hasPermi('system:relation:list')")
    @GetMapping("/list")
    public TableDataInfo list(TopicRelation topicRelation)
    {
        // The filter binds from query parameters into a TopicRelation, startPage is called
        // immediately before the list query, and getDataTable wraps the list as the TableDataInfo
        // returned.
        startPage();
        List<TopicRelation> list = topicRelationService.selectTopicRelationList(topicRelation);
        return getDataTable(list);
    }

    /**
     * 导出课标专题内容与实验班关联列表
     */
    @PreAuthorize("@ss.hasPermi('system:relation:export')")
    @Log(title = "专题内容对象", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, TopicRelation topicRelation)
    {
        // Runs the same query as list but without startPage; ExcelUtil then writes the rows
        // straight to the response, so the method has no return value.
        List<TopicRelation> list = topicRelationService.selectTopicRelationList(topicRelation);
        ExcelUtil<TopicRelation> util = new ExcelUtil<TopicRelation>(TopicRelation.class);
        util.exportExcel(response, list, "专题内容对象数据");
    }

    /**
     * 获取课标专题内容与实验班关联详细信息
     */
    @PreAuthorize("@ss.hasPermi('system:relation:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // The id is the path segment, so GET /app/topic/relation/12 fetches 12, and the entity is
        // wrapped by success.
        return success(topicRelationService.selectTopicRelationById(id));
    }

    /**
     * 新增课标专题内容与实验班关联
     */
    @PreAuthorize("@ss.hasPermi('system:relation:add')")
    @Log(title = "专题内容对象", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody TopicRelation topicRelation)
    {
        return toAjax(topicRelationService.insertTopicRelation(topicRelation));
    }

    /**
     * 修改课标专题内容与实验班关联
     */
    @PreAuthorize("@ss.hasPermi('system:relation:edit')")
    @Log(title = "专题内容对象", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody TopicRelation topicRelation)
    {
        // The entity comes entirely from the JSON body and reaches the service unchanged; the
        // method adds no checks of its own.
        return toAjax(topicRelationService.updateTopicRelation(topicRelation));
    }

    /**
     * 删除课标专题内容与实验班关联
     */
    @PreAuthorize("@ss.hasPermi('system:relation:remove')")
    @Log(title = "专题内容对象", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // A path like /app/topic/relation/4,9 becomes the array {4, 9}, which is deleted in a
        // single service call.
        return toAjax(topicRelationService.deleteTopicRelationByIds(ids));
    }
}
