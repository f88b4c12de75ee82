/*
 * Wraps PageHelper paging. startPage reads the current request's page number and size and arms
 * paging for the next query. getDataTable packages that query's rows with a success code and the
 * total count.
 */
package com.weltatro.common.utils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.weltatro.common.core.page.PageDomain;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.core.page.TableSupport;

import java.util.List;

/**
 * 分页工具类
 */
public class PageUtils {

    /**
     * 按请求的 pageNum / pageSize 开始分页，作用于随后的一条查询
     */
    public static void startPage() {
        PageDomain pageDomain = TableSupport.buildPageRequest();
        // PageHelper stores this in a thread-local that applies only to the next query on this
        // thread, so the call must come directly before the list query.
        PageHelper.startPage(pageDomain.getPageNum(), pageDomain.getPageSize());
    }

    /**
     * 分页查询结果转为表格数据
     *
     * @param list 查询结果
     */
    public static TableDataInfo getDataTable(List<?> list) {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(200);
        rspData.setMsg("查询成功");
        rspData.setRows(list);
        // PageInfo reads the total from the Page list that PageHelper returns; for any other list
        // the total is just the list's size.
        rspData.setTotal(new PageInfo<>(list).getTotal());
        return rspData;
    }
}
