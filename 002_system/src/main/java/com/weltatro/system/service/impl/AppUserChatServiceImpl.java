/*
 * Handles private messages between two users. Every pair shares one chat key from
 * CommonUtil.generateChatKey, and per-user index rows (aUid to bUid, with del "0") list the
 * conversations a user can see. insertAppUserChat takes a short Redis lock per sender, runs the
 * content check, fills in missing index rows for both directions and stores the message.
 * singleList pages one conversation, marks it read, and on page 1 caches the first row in Redis
 * under a key per viewer and chat. newChatList reads that cached record, passes it to
 * findByNewChatKey, and moves the cache to the first returned row. It therefore depends on a
 * cached record seeded by singleList or by the first message of a new pair.
 */
package com.weltatro.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.constant.BaseConstant;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.PageDomain;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.core.page.TableSupport;
import com.weltatro.common.utils.CommonUtil;
import com.weltatro.common.utils.ContentCheckUtil;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.PageUtils;
import com.weltatro.common.utils.RedisHelper;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.AppUserChat;
import com.weltatro.system.domain.AppUserChatIdx;
import com.weltatro.system.domain.vo.UserChatVo;
import com.weltatro.system.domain.vo.UserInfoVo;
import com.weltatro.system.mapper.AppUserChatIdxMapper;
import com.weltatro.system.mapper.AppUserChatMapper;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.service.IAppUserChatService;
import com.weltatro.system.service.IAppUserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 用户聊天Service业务层处理
 *
 */
@Service
public class AppUserChatServiceImpl implements IAppUserChatService
{
    @Autowired
    private AppUserChatMapper appUserChatMapper;
    @Autowired
    private AppUserChatIdxMapper appUserChatIdxMapper;
    @Autowired
    private AppUserMapper appUserMapper;
    /**
     * Holds the per-viewer last-message cache as JSON strings of AppUserChat with a 12-hour
     * expiry; written by singleList, newChatList and insertAppUserChat, and read by newChatList.
     */
    @Autowired
    RedisTemplate<String,String> redisTemplate;

    /**
     * Supplies the per-sender lock that insertAppUserChat takes and releases with a value unique
     * to each call.
     */
    @Autowired
    RedisHelper redisHelper;

    /**
     * Called once per message row in getUserChatList to get the viewer's interest status toward
     * the other party.
     */
    @Autowired
    private IAppUserService appUserService;

    /**
     * 查询用户聊天
     *
     * @param id 用户聊天ID
     * @return 用户聊天
     */
    @Override
    public AppUserChat selectAppUserChatById(Long id)
    {
        return appUserChatMapper.selectAppUserChatById(id);
    }

    /**
     * 查询用户聊天列表
     *
     * @param appUserChat 用户聊天
     * @return 用户聊天
     */
    @Override
    public AjaxResult selectAppUserChatList(String uid, AppUserChat appUserChat)
    {
        // Starts from the viewer's own non-deleted index rows, so a conversation whose index row
        // this user deleted is left out even though its messages remain.
        AppUserChatIdx appUserChatIdx = new AppUserChatIdx();
        appUserChatIdx.setAUid(uid);
        appUserChatIdx.setDel("0");
        List<AppUserChatIdx> appUserChatIdxes = appUserChatIdxMapper.selectAppUserChatIdxList(appUserChatIdx);
        List<String> chatKeyList = new ArrayList<>();
        appUserChatIdxes.stream().forEach(r -> {
            chatKeyList.add(r.getChatKey());
        });
        TableDataInfo dataTable =new TableDataInfo();
        // With no chat keys, the message query is skipped and an empty TableDataInfo is returned
        // with no paging applied.
        if (chatKeyList.size() > 0) {
            // startPage is called right before the message query so that paging applies to that
            // query and not to the index lookup above.
            PageUtils.startPage();
            List<AppUserChat> appUserChats = appUserChatMapper.selectAppUserChatByChatKey(chatKeyList);
            // The table is built from the raw rows so its paging data reflects the query; the rows
            // are then swapped for view objects built with uid as the viewer.
            dataTable = PageUtils.getDataTable(appUserChats);

            List<UserChatVo> userChatVos = getUserChatList(appUserChats, uid);
            dataTable.setRows(userChatVos);
        }
        return AjaxResult.success(dataTable);
    }

    @Override
    public AjaxResult singleList(AppUserChat appUserChat) {
        // Only senderUid is checked; receiverUid is treated as the viewer throughout this method,
        // both for the view objects and for the cache key.
        if (Objects.isNull(appUserChat) || Objects.isNull(appUserChat.getSenderUid())) {
            return AjaxResult.error("参数错误");
        }
        // The chat key comes from the pair of uids, so both users read the same conversation.
        String chatKey = CommonUtil.generateChatKey(appUserChat.getReceiverUid(), appUserChat.getSenderUid());
        AppUserChat chat = new AppUserChat();
        chat.setChatKey(chatKey);
        chat.setDel("0");

        // Paging is started just before the list query so it covers the messages of this chat key.
        PageUtils.startPage();

        List<AppUserChat> appUserChats = appUserChatMapper.selectAppUserChatList(chat);
        TableDataInfo dataTable = PageUtils.getDataTable(appUserChats);
        if (appUserChats != null && appUserChats.size() > 0) {
            //返回聊天内容
            List<UserChatVo> userChatVos = getUserChatList(appUserChats, appUserChat.getReceiverUid());
            // The code treats the first row as the newest (it is the one cached below as the last
            // message), so reversing returns the page oldest first.
            Collections.reverse(userChatVos);
            dataTable.setRows(userChatVos);
        }
        // Messages from sender to receiver are marked read even when the page is empty.
        AppUserChat userChat = new AppUserChat();
        userChat.setReceiverUid(appUserChat.getReceiverUid());
        userChat.setSenderUid(appUserChat.getSenderUid());
        userChat.setDel("0");
        appUserChatMapper.updateReadStatus(userChat);

        PageDomain pageDomain = TableSupport.buildPageRequest();
        Integer pageNum = pageDomain.getPageNum();
        // Only page 1 contains the newest message, so only a first-page load refreshes the cached
        // reference used by newChatList.
        if (pageNum == 1){
            if (appUserChats != null && appUserChats.size() > 0) {
                //缓存最后一条数据
                AppUserChat messageRecord = appUserChats.get(0);
                // The key combines viewer and chat, so each side of a conversation keeps its own
                // reference record; it expires after 12 hours.
                redisTemplate.opsForValue().set(lastMessageKey(appUserChat.getReceiverUid(), chatKey), JSON.toJSONString(messageRecord), 12L, TimeUnit.HOURS);
            }
        }
        return AjaxResult.success(dataTable);
    }

    @Override
    public AjaxResult newChatList(AppUserChat appUserChat) {
        if (Objects.isNull(appUserChat) || Objects.isNull(appUserChat.getSenderUid())) {
            return AjaxResult.error("参数错误");
        }
        // Starts empty, so when the cache entry is missing or expired the method returns an empty
        // list and marks nothing read.
        List<AppUserChat> byNewChatKey = new ArrayList<>();
        // 最后一条消息按查看者和会话缓存
        String chatKey = CommonUtil.generateChatKey(appUserChat.getReceiverUid(), appUserChat.getSenderUid());
        String cacheMessageRecord = redisTemplate.opsForValue().get(lastMessageKey(appUserChat.getReceiverUid(), chatKey));
        if (StringUtils.isNotBlank(cacheMessageRecord)){
             // The cached message is passed as-is to findByNewChatKey as the reference point for
             // the lookup.
             AppUserChat messageRecord = JSONObject.parseObject(cacheMessageRecord, AppUserChat.class);
            byNewChatKey = appUserChatMapper.findByNewChatKey(messageRecord);
        }
        List<UserChatVo> userChatVos = new ArrayList<>();
        // Only when rows come back are they marked read and the cache moved to the first returned
        // row, so an empty poll leaves the reference unchanged.
        if (byNewChatKey.size() > 0) {
            userChatVos = getUserChatList(byNewChatKey, appUserChat.getReceiverUid());
            AppUserChat userChat = new AppUserChat();
            userChat.setReceiverUid(appUserChat.getReceiverUid());
            userChat.setSenderUid(appUserChat.getSenderUid());
            userChat.setDel("0");
            appUserChatMapper.updateReadStatus(userChat);

            //缓存最后一条数据
            redisTemplate.opsForValue().set(lastMessageKey(appUserChat.getReceiverUid(), chatKey), JSON.toJSONString(byNewChatKey.get(0)), 12L, TimeUnit.HOURS);
        }
        // Reversed to match singleList's oldest-first order; on an empty list this has no effect.
        Collections.reverse(userChatVos);
        return AjaxResult.success(userChatVos);
    }

    /**
     * 最后一条消息的缓存key（按查看者和会话）
     */
    private String lastMessageKey(String viewerUid, String chatKey) {
        // For viewer "u1" and chat key "k" the key is the prefix followed by "u1_k".
        return BaseConstant.NEW_MESSAGE_RECORD_KEY_PREFIX + viewerUid + "_" + chatKey;
    }

    private List<UserChatVo> getUserChatList(List<AppUserChat> appUserChats, String uid) {
        // Both uids of every row are collected (repeats included) so that all profiles can be
        // loaded with one mapper call.
        List<String> uids = new ArrayList<>();
        appUserChats.stream().forEach(r -> {
            uids.add(r.getReceiverUid());
            uids.add(r.getSenderUid());
        });
        List<AppUser> appUsers = appUserMapper.selectAppUserByUids(uids);
        // Collectors.toMap throws IllegalStateException if two returned users share a uid, and a
        // uid with no user row simply gets no map entry.
        Map<String, AppUser> userMap = appUsers.stream().collect(Collectors.toMap(AppUser::getUid, obj -> obj));

        List<UserChatVo> userChatVos = new ArrayList<>();
        for (AppUserChat appUserChat1 : appUserChats) {
            UserChatVo userChatVo = new UserChatVo();
            String senderUid = appUserChat1.getSenderUid();
            // Picks the other party: for viewer A, a row A to B gives B, and a row B to A also
            // gives B.
            if (uid.equals(senderUid)) {
                senderUid = appUserChat1.getReceiverUid();
            }
            // One userInfo call per message; when it returns null, interestStatus stays unset.
            UserInfoVo userInfoVo = appUserService.userInfo(uid, senderUid);
            if (userInfoVo != null) {
                userChatVo.setInterestStatus(userInfoVo.getInterestStatus());
            }

            userChatVo.setId(appUserChat1.getId());
            userChatVo.setSenderUid(appUserChat1.getSenderUid());
            userChatVo.setReceiverUid(appUserChat1.getReceiverUid());
            userChatVo.setContent(appUserChat1.getContent());
            userChatVo.setReadStatus(appUserChat1.getReadStatus());
            // createTime is sent as epoch milliseconds and must be non-null for every row.
            userChatVo.setCreateTime(appUserChat1.getCreateTime().getTime());
            // uid and user describe the other party, while senderUid and receiverUid keep the
            // message's real direction.
            userChatVo.setUid(senderUid);
            userChatVo.setUser(userMap.get(senderUid));
            userChatVos.add(userChatVo);
        }
        return userChatVos;
    }

    /**
     * 新增用户聊天
     *
     * @param appUserChat 用户聊天
     * @return 结果
     */
    @Override
    public AjaxResult insertAppUserChat(AppUserChat appUserChat)
    {
        // 锁的值带上纳秒时间，释放时只释放自己拿到的锁
        String dateStr = DateUtils.dateTime() + System.nanoTime();
        // The lock is per sender, so messages from the same sender cannot be inserted at once,
        // while different senders do not block each other.
        boolean lock = redisHelper.lock(BaseConstant.USER_SAVE_MESSAGE_RECORD_PREFIX + appUserChat.getSenderUid(), dateStr, 3L);
        if (!lock){
            // A sender who already holds the lock gets a success result with no data, and this
            // message is not stored.
            return AjaxResult.success();
        }

        // textCheck returns the text to store; a blank result means the check failed and control
        // goes to the rejection path at the end.
        String content_detection = ContentCheckUtil.textCheck(appUserChat.getContent(), "chat_detection");
        if (StringUtils.isNotBlank(content_detection)) {
            // The stored content is the text returned by the check, not the raw input.
            appUserChat.setContent(content_detection);
            Date nowDate = DateUtils.getNowDate();
            //生成聊天key
            String chatKey = CommonUtil.generateChatKey(appUserChat.getReceiverUid(), appUserChat.getSenderUid());
            AppUserChatIdx appUserChatIdx1 = new AppUserChatIdx();
            appUserChatIdx1.setDel("0");
            appUserChatIdx1.setAUid(appUserChat.getSenderUid());
            appUserChatIdx1.setBUid(appUserChat.getReceiverUid());
            //先判断AB用户聊天记录索引表是否存在，不存在插入idx数据
            List<AppUserChatIdx> aUidAndBUid1 = appUserChatIdxMapper.selectAppUserChatIdxList(appUserChatIdx1);
            AppUserChatIdx appUserChatIdx2 = new AppUserChatIdx();
            appUserChatIdx2.setDel("0");
            appUserChatIdx2.setAUid(appUserChat.getReceiverUid());
            appUserChatIdx2.setBUid(appUserChat.getSenderUid());
            List<AppUserChatIdx> aUidAndBUid2 = appUserChatIdxMapper.selectAppUserChatIdxList(appUserChatIdx2);

            // When neither direction is indexed, the pair is new, so the sender's last-message
            // cache is seeded with a record that has id 1 and this chat key. This gives
            // newChatList a reference before singleList has ever run.
            if (aUidAndBUid1.size() == 0 && aUidAndBUid2.size() == 0) {
                AppUserChat messageRecord = new AppUserChat();
                messageRecord.setId(1L);
                messageRecord.setChatKey(chatKey);
                redisTemplate.opsForValue().set(lastMessageKey(appUserChat.getSenderUid(), chatKey), JSON.toJSONString(messageRecord), 12L, TimeUnit.HOURS);
            }

            // Each direction is inserted independently, so a pair that lacks only one index row
            // gets it back without the other being duplicated.
            if (aUidAndBUid1.size() == 0) {
                AppUserChatIdx byAUidAndBUid = new AppUserChatIdx();
                byAUidAndBUid.setAUid(appUserChat.getSenderUid());
                byAUidAndBUid.setBUid(appUserChat.getReceiverUid());
                byAUidAndBUid.setChatKey(chatKey);
                byAUidAndBUid.setCreateTime(nowDate);
                appUserChatIdxMapper.insertAppUserChatIdx(byAUidAndBUid);
            }
            if (aUidAndBUid2.size() == 0) {
                AppUserChatIdx byAUidAndBUid = new AppUserChatIdx();
                byAUidAndBUid.setAUid(appUserChat.getReceiverUid());
                byAUidAndBUid.setBUid(appUserChat.getSenderUid());
                byAUidAndBUid.setChatKey(chatKey);
                byAUidAndBUid.setCreateTime(nowDate);
                appUserChatIdxMapper.insertAppUserChatIdx(byAUidAndBUid);
            }
            appUserChat.setChatKey(chatKey);
            appUserChat.setCreateTime(nowDate);
            // The message is inserted with the shared chat key and the same timestamp used for the
            // index rows.
            appUserChatMapper.insertAppUserChat(appUserChat);
            // The lock is released with the same value it was taken with, after the writes and
            // before the response is built.
            redisHelper.unLock(BaseConstant.USER_SAVE_MESSAGE_RECORD_PREFIX + appUserChat.getSenderUid(), dateStr);

            //返回用户聊天内容
            UserChatVo userChatVo = new UserChatVo();
            userChatVo.setId(appUserChat.getId());
            userChatVo.setSenderUid(appUserChat.getSenderUid());
            userChatVo.setReceiverUid(appUserChat.getReceiverUid());
            userChatVo.setContent(appUserChat.getContent());
            // A freshly sent message is reported as readStatus 0 without reading it back.
            userChatVo.setReadStatus(0);
            userChatVo.setCreateTime(appUserChat.getCreateTime().getTime());
            // From the sender's point of view the other party is the receiver, so uid and user are
            // set to the receiver.
            userChatVo.setUid(appUserChat.getReceiverUid());
            AppUser appUser = appUserMapper.selectAppUserByUid(appUserChat.getReceiverUid());
            userChatVo.setUser(appUser);

            return AjaxResult.success(userChatVo);
        }
        // The rejection path releases the lock too, so a failed check does not block the sender's
        // next message.
        redisHelper.unLock(BaseConstant.USER_SAVE_MESSAGE_RECORD_PREFIX + appUserChat.getSenderUid(), dateStr);
        return AjaxResult.warn("私聊内容检测不通过");
    }

    /**
     * 修改用户聊天
     *
     * @param appUserChat 用户聊天
     * @return 结果
     */
    @Override
    public int updateAppUserChat(AppUserChat appUserChat)
    {
        return appUserChatMapper.updateAppUserChat(appUserChat);
    }

    /**
     * 批量删除用户聊天
     *
     * @param ids 需要删除的用户聊天ID
     * @return 结果
     */
    @Override
    public int deleteAppUserChatByIds(Long[] ids)
    {
        return appUserChatMapper.deleteAppUserChatByIds(ids);
    }

    /**
     * 删除用户聊天信息
     *
     * @param id 用户聊天ID
     * @return 结果
     */
    @Override
    public int deleteAppUserChatById(Long id)
    {
        return appUserChatMapper.deleteAppUserChatById(id);
    }

    @Override
    public int delete(String uid, String otherUid) {
        // Only the uid to otherUid index row is passed to the mapper; the reverse row and the
        // messages are not touched here, so the other user still sees the conversation.
        AppUserChatIdx appUserChatIdx = new AppUserChatIdx();
        appUserChatIdx.setAUid(uid);
        appUserChatIdx.setBUid(otherUid);
        return appUserChatIdxMapper.delete(appUserChatIdx);
    }
}
