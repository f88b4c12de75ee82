package com.weltatro.common.core.page;

import lombok.Data;

/**
 * 分页数据
 */
@Data
public class PageDomain {

    /**
     * 当前页码
     */
    private Integer pageNum;

    /**
     * 每页记录数
     */
    private Integer pageSize;
}
