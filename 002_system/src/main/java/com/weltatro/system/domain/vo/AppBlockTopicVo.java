package com.weltatro.system.domain.vo;

import com.weltatro.system.domain.AppBlockTopicContent;
import com.weltatro.system.domain.AppBlockTopicTemplate;
import lombok.Data;

import java.util.List;

/**
 * 课程专题块（专题、模板及内容）
 */
@Data
public class AppBlockTopicVo {
    /** 专题ID */
    private Long id;

    /** 专题标题 */
    private String title;

    /** 排序 */
    private Long sort;

    /** 专题模板 */
    private AppBlockTopicTemplate blockTopicTemplate;

    /** 专题内容列表 */
    private List<AppBlockTopicContent> appBlockTopicContentList;
}
