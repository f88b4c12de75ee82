/*
 * Builds the banner block data for a bar. It runs two independent list queries: one for the
 * banners of the requested bar, and one for application info entries. Both lists are wrapped in a
 * single AppBlockBannerVo and returned as a success AjaxResult. The two queries share no state, so
 * their order has no effect on the result.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppApplicationInfo;
import com.weltatro.system.domain.AppBlockBanner;
import com.weltatro.system.domain.vo.AppBlockBannerVo;
import com.weltatro.system.mapper.AppApplicationInfoMapper;
import com.weltatro.system.mapper.AppBlockBannerMapper;
import com.weltatro.system.mapper.AppBlockTopicContentMapper;
import com.weltatro.system.mapper.AppBlockTopicMapper;
import com.weltatro.system.mapper.AppBlockTopicTemplateMapper;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.CourseWareMapper;
import com.weltatro.system.mapper.PublicUseLogMapper;
import com.weltatro.system.service.IAppRankService;
import com.weltatro.system.service.IAppWeekStudyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 每周学习Service业务层处理
 */
@Service
public class AppWeekStudyServiceImpl implements IAppWeekStudyService {

    @Autowired
    private AppBlockBannerMapper appBlockBannerMapper;

    @Autowired
    private AppBlockTopicMapper appBlockTopicMapper;

    @Autowired
    private AppBlockTopicTemplateMapper appBlockTopicTemplateMapper;

    @Autowired
    private AppBlockTopicContentMapper appBlockTopicContentMapper;

    @Autowired
    private AppApplicationInfoMapper appApplicationInfoMapper;

    @Autowired
    private PublicUseLogMapper publicUseLogMapper;

    @Autowired
    private CourseWareMapper courseWareMapper;

    @Autowired
    private AppUserMapper appUserMapper;

    @Autowired
    private IAppRankService appRankService;

    /**
     * 查询顶部banner块
     *
     * @param uid 用户ID
     * @param barId   块ID
     * @return 顶部banner块
     */
    @Override
    public AjaxResult selectBannerBlock(String uid, Long barId) {

        // The query object acts as a filter: barId selects the bar, and status and del are both
        // fixed to the string "0". The mapper receives these three values as its criteria.
        AppBlockBanner appBlockBanner = new AppBlockBanner();
        appBlockBanner.setBarId(barId);
        appBlockBanner.setStatus("0");
        appBlockBanner.setDel("0");
        List<AppBlockBanner> topBanner = appBlockBannerMapper.selectAppBlockBannerList(appBlockBanner);

        // Unlike the banner query, this one takes no barId, so the same list comes back whichever
        // bar is requested. Status here is the Integer 0 rather than the string "0", matching the
        // field type on AppApplicationInfo.
        AppApplicationInfo appApplicationInfo = new AppApplicationInfo();
        appApplicationInfo.setStatus(0);
        List<AppApplicationInfo> appApplicationInfos = appApplicationInfoMapper.selectAppApplicationInfoList(appApplicationInfo);

        // Both lists go into the response exactly as the mappers return them, with no further
        // filtering or reordering. An empty list from either query still yields a success result.
        AppBlockBannerVo appBlockBannerVo = new AppBlockBannerVo();
        appBlockBannerVo.setTopBanner(topBanner);
        appBlockBannerVo.setAppApplicationInfos(appApplicationInfos);

        return AjaxResult.success(appBlockBannerVo);
    }
}
