/*
 * Full admin CRUD over experimental class topic contents under /system/content: a paged list, an
 * Excel export, lookup by id, insert, update and bulk delete. Every handler is guarded by
 * @PreAuthorize, which calls hasPermi on the bean named ss with a system:content permission before
 * the method runs. Each handler then delegates to the service. The list and export handlers share
 * the same filter query, but only list calls startPage first. The write handlers pass the
 * service's int result to toAjax.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.annotation.Log;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.enums.BusinessType;
import com.weltatro.common.utils.poi.ExcelUtil;
import com.weltatro.system.domain.NewExperimentalClassTopicContent;
import com.weltatro.system.service.INewExperimentalClassTopicContentService;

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
 * 新课标实验班主题内容Controller
 *
 */
@RestController
@RequestMapping("/system/content")
public class NewExperimentalClassTopicContentController extends BaseController
{
    @Autowired
    private INewExperimentalClassTopicContentService newExperimentalClassTopicContentService;

    /**
     * 查询新课标实验班主题内容列表
     */
    @PreAuthorize("@ss.hasPermi('system:content:list')")
    @GetMapping("/list")
    public TableDataInfo list(NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        // The filter object binds from query parameters, so a request with no parameters runs the
        // query with no filter fields set, right after startPage.
        startPage();
        List<NewExperimentalClassTopicContent> list = newExperimentalClassTopicContentService.selectNewExperimentalClassTopicContentList(newExperimentalClassTopicContent);
        return getDataTable(list);
    }

    /**
     * 导出新课标实验班主题内容列表
     */
    @PreAuthorize("@ss.hasPermi('system:content:export')")
    @Log(title = "新课标实验班主题内容对象", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        // Export does not call startPage, so this query runs without the paging step that list
        // uses.
        List<NewExperimentalClassTopicContent> list = newExperimentalClassTopicContentService.selectNewExperimentalClassTopicContentList(newExperimentalClassTopicContent);
        ExcelUtil<NewExperimentalClassTopicContent> util = new ExcelUtil<NewExperimentalClassTopicContent>(NewExperimentalClassTopicContent.class);
        // ExcelUtil is built for NewExperimentalClassTopicContent.class and writes the list to the
        // HTTP response along with the given title string, which is why this method returns
        // nothing itself.
        util.exportExcel(response, list, "新课标实验班主题内容对象数据");
    }

    /**
     * 获取新课标实验班主题内容详细信息
     */
    @PreAuthorize("@ss.hasPermi('system:content:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // The id comes from the last path segment, so GET /system/content/7 looks up 7, and the
        // entity found is wrapped by success.
        return success(newExperimentalClassTopicContentService.selectNewExperimentalClassTopicContentById(id));
    }

    /**
     * 新增新课标实验班主题内容
     */
    @PreAuthorize("@ss.hasPermi('system:content:add')")
    @Log(title = "新课标实验班主题内容对象", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        // The JSON body is mapped into the entity and passed to the service, and toAjax turns the
        // service's int result into the response.
        return toAjax(newExperimentalClassTopicContentService.insertNewExperimentalClassTopicContent(newExperimentalClassTopicContent));
    }

    /**
     * 修改新课标实验班主题内容
     */
    @PreAuthorize("@ss.hasPermi('system:content:edit')")
    @Log(title = "新课标实验班主题内容对象", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody NewExperimentalClassTopicContent newExperimentalClassTopicContent)
    {
        return toAjax(newExperimentalClassTopicContentService.updateNewExperimentalClassTopicContent(newExperimentalClassTopicContent));
    }

    /**
     * 删除新课标实验班主题内容
     */
    @PreAuthorize("@ss.hasPermi('system:content:remove')")
    @Log(title = "新课标实验班主题内容对象", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // Spring splits a comma-separated path segment into the array, so DELETE
        // /system/content/3,5 passes {3, 5} to a single service call.
        return toAjax(newExperimentalClassTopicContentService.deleteNewExperimentalClassTopicContentByIds(ids));
    }
}
