/*
 * Reads and records the grade link for the current app user, who is identified only by the uid
 * request header. GET /info looks the link up by uid, and POST stores a new link built from the
 * body with the header's uid set on it.
 */
package com.weltatro.web.controller.newCurriculum;

import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.NewExperimentalClassUserGrade;
import com.weltatro.system.service.INewExperimentalClassUserGradeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新课标用户年级关联Controller
 *
 */
@RestController
@RequestMapping("/app/experimental/grade")
public class NewExperimentalClassUserGradeController extends BaseController
{
    @Autowired
    private INewExperimentalClassUserGradeService newExperimentalClassUserGradeService;

    /**
     * 获取新课标用户年级关联详细信息
     */
    @GetMapping(value = "/info")
    public AjaxResult getInfo(@RequestHeader("uid") String uid)
    {
        // The uid header is required, so Spring rejects a request without it before the lookup
        // runs; whatever selectByUid returns is wrapped by success.
        return success(newExperimentalClassUserGradeService.selectByUid(uid));
    }

    /**
     * 新增新课标用户年级关联
     */
    @PostMapping
    public AjaxResult add(@RequestHeader("uid") String uid,@RequestBody NewExperimentalClassUserGrade newExperimentalClassUserGrade)
    {
        // Setting uid from the header after body binding replaces any uid the client put in the
        // JSON, so new records are always stored under the header's uid.
        newExperimentalClassUserGrade.setUid(uid);
        return toAjax(newExperimentalClassUserGradeService.insertNewExperimentalClassUserGrade(newExperimentalClassUserGrade));
    }

}
