package com.weltatro.system.domain.vo;

import lombok.Data;

import java.util.List;

/**
 * 热播榜
 */
@Data
public class HotRankInfoVo {
    /** 榜单ID */
    private Long id;

    /** 榜单标题 */
    private String title;

    /** 榜单说明 */
    private String description;

    /** 热播课件列表 */
    private List<HotWareInfoVo> hotWareList;
}
