package com.weltatro.system.domain.vo;

import lombok.Data;

import java.util.List;

/**
 * 优秀榜、爱听榜
 */
@Data
public class ExcellentRankInfoVo {
    /** 榜单ID */
    private Long id;

    /** 榜单标题 */
    private String title;

    /** 榜单说明 */
    private String description;

    /** 上榜用户列表 */
    private List<ExcellentUserVo> excellentUserList;

    /** 我的排名信息 */
    private MyInfoVo myInfo;
}
