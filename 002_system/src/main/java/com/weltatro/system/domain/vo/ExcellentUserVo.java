package com.weltatro.system.domain.vo;

import lombok.Data;

/**
 * 优秀榜上榜用户
 */
@Data
public class ExcellentUserVo {
    /** 用户编号 */
    private String uid;

    /** 昵称 */
    private String nickName;

    /** 本周观看/收听次数 */
    private Integer count;
}
