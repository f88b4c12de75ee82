package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.AppUserChat;
import com.weltatro.system.domain.AppUserFans;
import com.weltatro.system.domain.AppUserNotify;
import com.weltatro.system.domain.AppUserNotifyRead;
import com.weltatro.system.domain.vo.AppMessageCountVo;
import com.weltatro.system.mapper.AppUserChatMapper;
import com.weltatro.system.mapper.AppUserFansMapper;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.AppUserNotifyMapper;
import com.weltatro.system.mapper.AppUserNotifyReadMapper;
import com.weltatro.system.service.IAppMessageService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppMessageServiceImpl implements IAppMessageService {

    @Autowired
    private AppUserChatMapper appUserChatMapper;

    @Autowired
    private AppUserNotifyMapper appUserNotifyMapper;

    @Autowired
    private AppUserNotifyReadMapper appUserNotifyReadMapper;

    @Autowired
    private AppUserMapper appUserMapper;

    @Autowired
    private AppUserFansMapper appUserFansMapper;

    @Override
    public AjaxResult messageCount(String uid) {
        AppMessageCountVo appMessageCountVo = new AppMessageCountVo();
        // 唯一同学（私信）
        AppUserChat chat = new AppUserChat();
        chat.setReceiverUid(uid);
        chat.setDel("0");
        chat.setReadStatus(0);
        Integer unReadCount = appUserChatMapper.unReadCount(chat);
        appMessageCountVo.setClassmateCount(unReadCount);
        // 官方（通知）
        // 消息所有通知数
        int notify = 0 ;
        // 已读消息数
        int readNotify = 0;
        // 未读消息数
        int unReadNotify = 0;
        AppUserNotify appUserNotify = new AppUserNotify();
        appUserNotify.setDel("0");
        List<AppUserNotify> appUserNotifies = appUserNotifyMapper.selectAppUserNotifyList(appUserNotify);
        if (appUserNotifies != null && appUserNotifies.size() > 0) {
            notify = appUserNotifies.size();
            // 已读
            AppUserNotifyRead appUserNotifyRead = new AppUserNotifyRead();
            appUserNotifyRead.setUid(uid);
            List<AppUserNotifyRead> appUserNotifyReads = appUserNotifyReadMapper.selectAppUserNotifyReadList(appUserNotifyRead);
            if (appUserNotifyReads != null && appUserNotifyReads.size() > 0) {
                // 只计现有通知的已读记录
                List<Long> notifyIds = appUserNotifies.stream().map(AppUserNotify::getId).collect(Collectors.toList());
                readNotify = (int) appUserNotifyReads.stream().filter(r -> notifyIds.contains(r.getNotifyId())).count();
            }
        }
        unReadNotify = notify - readNotify;
        appMessageCountVo.setOfficialCount(unReadNotify);
        // 粉丝
        AppUser appUser = appUserMapper.selectAppUserByUid(uid);
        if (appUser != null) {
            AppUserFans appUserFans = new AppUserFans();
            appUserFans.setUid(appUser.getUid());
            appUserFans.setReadStatus(0);
            // 我的粉丝数
            int fansCount = appUserFansMapper.selectAppUserFansCount(appUserFans);
            appMessageCountVo.setFansCount(fansCount);
            AppUserFans appUserFans2 = new AppUserFans();
            appUserFans2.setFansId(appUser.getUid());
            // 我的关注数
            int interestCount = appUserFansMapper.selectAppUserFansCount(appUserFans2);
            appMessageCountVo.setInterestCount(interestCount);
        }
        return AjaxResult.success(appMessageCountVo);
    }
}
