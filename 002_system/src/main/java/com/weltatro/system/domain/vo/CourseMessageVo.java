package com.weltatro.system.domain.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.weltatro.system.domain.AppUser;
import lombok.Data;

import java.util.Date;

/**
 * 课程留言（含留言用户、点赞与关注信息）
 */
@Data
public class CourseMessageVo {
    /** 留言ID */
    private Long id;

    /** 留言用户编号 */
    private String uid;

    /** 留言内容 */
    private String content;

    /** 留言用户 */
    private AppUser user;

    /** 留言时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /** 登录用户是否关注了留言用户 */
    private Boolean isFans;

    /** 点赞数 */
    private Integer likeCount;

    /** 登录用户是否点赞 */
    private Boolean isLike;
}
