package com.weltatro.system.domain.vo;

import com.weltatro.system.domain.AppBlockTopicTemplate;
import com.weltatro.system.domain.NewExperimentalClassTopicContent;

import lombok.Data;

import java.util.List;

/**
 * 实验班题目及其内容
 */
@Data
public class NewExperimentalClassTopicVo {

    /**
     * 题目ID
     */
    private Long id;

    /**
     * 标题
     */
    private String title;

    /**
     * 排序
     */
    private Long sort;

    /**
     * 专题模板
     */
    private AppBlockTopicTemplate blockTopicTemplate;

    /**
     * 题目内容列表
     */
    private List<NewExperimentalClassTopicContent> newExperimentalClassTopicContentList;
}
