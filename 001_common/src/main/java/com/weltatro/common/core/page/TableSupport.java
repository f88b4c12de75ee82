/*
 * Builds the paging parameters for the current HTTP request. It starts from page 1 with 10 rows,
 * then replaces each value with the pageNum or pageSize query parameter.
 */
package com.weltatro.common.core.page;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 从当前请求的 pageNum / pageSize 参数取分页数据
 */
public class TableSupport {

    /**
     * 默认页码
     */
    private static final int DEFAULT_PAGE_NUM = 1;

    /**
     * 默认每页记录数
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 取当前请求的分页数据，没有请求或参数时用默认值
     */
    public static PageDomain buildPageRequest() {
        PageDomain pageDomain = new PageDomain();
        pageDomain.setPageNum(DEFAULT_PAGE_NUM);
        pageDomain.setPageSize(DEFAULT_PAGE_SIZE);
        // RequestContextHolder returns null on a thread not bound to a request, so the defaults
        // set above then stand.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            // NumberUtils.toInt falls back to the default when a value is missing or not numeric,
            // so pageSize=abc gives 10. A zero or negative number passes through unchanged.
            pageDomain.setPageNum(NumberUtils.toInt(request.getParameter("pageNum"), DEFAULT_PAGE_NUM));
            pageDomain.setPageSize(NumberUtils.toInt(request.getParameter("pageSize"), DEFAULT_PAGE_SIZE));
        }
        return pageDomain;
    }
}
