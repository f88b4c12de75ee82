/*
 * Manages app user records: lookup, profile edits, login or registration by openId or by device
 * code, device binding, follow-status views and a popup counter. Login flows first check local
 * mapper tables, then fall back to UserRepo for uid and eid, persist the AppUser, and rebind the
 * device with deleteDevice, deleteDeviceByCode and setAppUserDevides. Those three run in that
 * order so a device code ends up with a single row for the new uid. Most returned users are
 * enriched by setAppUserAuth with auth data and the first stored address. userInfo builds follower
 * counts and a 0 to 3 follow status, and userSearch and getUserInfoByUid reuse it.
 */
package com.weltatro.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.weltatro.common.constant.BaseConstant;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.core.page.TableDataInfo;
import com.weltatro.common.repo.UserRepo;
import com.weltatro.common.utils.ContentCheckUtil;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.common.utils.PageUtils;
import com.weltatro.common.utils.PinYinUtils;
import com.weltatro.common.utils.bean.BeanUtils;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.AppUserAddress;
import com.weltatro.system.domain.AppUserDevices;
import com.weltatro.system.domain.AppUserFans;
import com.weltatro.system.domain.JiheDevice;
import com.weltatro.system.domain.vo.AuthAggregateVo;
import com.weltatro.system.domain.vo.LoginVo;
import com.weltatro.system.domain.vo.UserInfoVo;
import com.weltatro.system.domain.vo.UserVo;
import com.weltatro.system.mapper.AppUserAddressMapper;
import com.weltatro.system.mapper.AppUserDevicesMapper;
import com.weltatro.system.mapper.AppUserFansMapper;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.JiheDeviceMapper;
import com.weltatro.system.service.AuthService;
import com.weltatro.system.service.IAppOrderService;
import com.weltatro.system.service.IAppUserFansService;
import com.weltatro.system.service.IAppUserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户Service业务层处理
 *
 */
@Service
public class AppUserServiceImpl implements IAppUserService {
    private static final Logger log = LoggerFactory.getLogger(AppUserServiceImpl.class);
    @Autowired
    private AppUserMapper appUserMapper;

    @Autowired
    private UserRepo userRepo;

    @Autowired
    private AppUserDevicesMapper appUserDevicesMapper;

    @Autowired
    private AuthService authService;

    @Autowired
    private AppUserFansMapper appUserFansMapper;

    @Autowired
    private AppUserAddressMapper appUserAddressMapper;

    @Autowired
    private IAppUserFansService appUserFansService;

    @Autowired
    private JiheDeviceMapper jiheDeviceMapper;

    @Autowired
    private IAppOrderService appOrderService;

    /**
     * Default avatars. updateAppUser pairs gender 1 with USER_AVATAR_BOY and gender 0 with
     * USER_AVATAR_GIRL, and both login flows give new users gender 1 with the boy avatar.
     */
    private static final String USER_AVATAR_GIRL = "https://reader.example/images/reader/v3/girl.png";
    private static final String USER_AVATAR_BOY = "https://reader.example/images/reader/v3/boy.png";

    /**
     * 查询用户
     *
     * @param uid 用户ID
     * @return 用户
     */
    @Override
    public AppUser selectAppUserByUid(String uid) {
        // Enrichment runs only when a row exists; a missing uid returns null without calling
        // AuthService.
        AppUser appUser = appUserMapper.selectAppUserByUid(uid);
        if (appUser != null) {
            setAppUserAuth(appUser);
        }
        return appUser;
    }

    @Override
    public List<AppUser> selectAppUserList(AppUser appUser) {
        return appUserMapper.selectAppUserList(appUser);
    }

    @Override
    public AjaxResult userSearch(String uid, String nickName) {
        // startPage must run right before the mapper query so paging applies to it; getDataTable
        // then reads the total from that paged list.
        PageUtils.startPage();
        List<AppUser> appUsers = appUserMapper.userSearch(nickName);
        TableDataInfo dataTable = PageUtils.getDataTable(appUsers);
        List<UserInfoVo> userInfoVos = new ArrayList<>();

        for (AppUser appUser : appUsers) {
            // Rows are rebuilt through userInfo, so each match costs a user lookup, two count
            // queries and up to two isInterest calls. The table total stays the one from the paged
            // query.
            UserInfoVo userInfoVo = userInfo(uid, appUser.getUid());
            userInfoVos.add(userInfoVo);
        }

        dataTable.setRows(userInfoVos);
        return AjaxResult.success(dataTable);
    }

    /**
     * 新增用户
     *
     * @param appUser 用户
     * @return 结果
     */
    @Override
    public int insertAppUser(AppUser appUser) {
        appUser.setCreateTime(DateUtils.getNowDate());
        return appUserMapper.insertAppUser(appUser);
    }

    /**
     * 修改用户
     *
     * @param appUser 用户
     * @return 结果
     */
    @Override
    public AjaxResult updateAppUser(AppUser appUser) {
        appUser.setUpdateTime(DateUtils.getNowDate());
        if (StringUtils.isNotBlank(appUser.getNickName())) {
            // textCheck's return value replaces the nickname; a blank result counts as rejection,
            // and the method returns a warning before anything is written.
            String nickname_detection = ContentCheckUtil.textCheck(appUser.getNickName(), "nickname_detection");
            if (!StringUtils.isNotBlank(nickname_detection)) {
                return AjaxResult.warn("昵称检测不通过");
            }

            appUser.setNickName(nickname_detection);

            // Pinyin and initial are derived from the checked nickname so the search fields match
            // the stored name.
            String pingYin = PinYinUtils.getPingYin(appUser.getNickName(), 1);
            appUser.setPinyin(pingYin);
            String initial = PinYinUtils.getFirstSpell(appUser.getNickName(), 1);
            appUser.setInitial(initial);
        }

        // The avatar is swapped only when the request carries none and the stored one is the
        // opposite default. For example, gender 0 with a stored boy avatar becomes the girl
        // avatar, while custom avatars stay as they are.
        if (StringUtils.isBlank(appUser.getAvatar())) {
            if (appUser.getGender() != null && appUser.getGender() == 0) {
                AppUser appUser1 = appUserMapper.selectAppUserByUid(appUser.getUid());
                if (USER_AVATAR_BOY.equals(appUser1.getAvatar())) {
                    appUser.setAvatar(USER_AVATAR_GIRL);
                }
            } else if (appUser.getGender() != null && appUser.getGender() == 1) {
                AppUser appUser1 = appUserMapper.selectAppUserByUid(appUser.getUid());
                if (USER_AVATAR_GIRL.equals(appUser1.getAvatar())) {
                    appUser.setAvatar(USER_AVATAR_BOY);
                }
            }
        }

        appUserMapper.updateAppUser(appUser);
        // Re-reads the row so the response shows the stored record rather than the partial input.
        AppUser appUser1 = appUserMapper.selectAppUserByUid(appUser.getUid());
        return AjaxResult.success(appUser1);
    }

    /**
     * 批量删除用户
     *
     * @param uids 需要删除的用户ID
     * @return 结果
     */
    @Override
    public int deleteAppUserByUids(String[] uids) {
        return appUserMapper.deleteAppUserByUids(uids);
    }

    /**
     * 删除用户信息
     *
     * @param uid 用户ID
     * @return 结果
     */
    @Override
    public int deleteAppUserByUid(String uid) {
        return appUserMapper.deleteAppUserByUid(uid);
    }

    @Override
    public AjaxResult userLoginOrRegist(LoginVo loginVo) {

        String unionId = loginVo.getUnionId();
        String openid = loginVo.getOpenId();


        // A user already holding this openId skips registration; the else branch only rebinds the
        // device.
        AppUser user = appUserMapper.selectAppUserByOpenId(openid);

        if (user == null) {

            // With no openId match, the device code may belong to an account created by device
            // login; that account gets the openId and unionId attached.
            AppUserDevices appUserDevices = appUserDevicesMapper.selectAppUserDevicesByCode(loginVo.getDeviceCode());
            // 设备绑定的用户在本地没有记录时按注册处理
            AppUser deviceUser = appUserDevices == null ? null : appUserMapper.selectAppUserByUid(appUserDevices.getUid());

            // 扫码登录
            if (deviceUser != null) {

                log.info("扫码登录：" + loginVo.getDeviceCode());
                user = deviceUser;

                user.setWxUnionId(unionId);
                user.setWxOpenId(openid);
                user.setUpdateTime(new Date());

                // The binding is also reported to UserRepo with the device code, so the remote
                // record matches the local one.
                userRepo.wechartBind(appUserDevices.getCode(), openid, unionId);

                // Users outside the KLXT_Jihe_CHANNEL_CODE channel get popNumber 2, which
                // updatePopNumber counts down.
                if (!user.getChannel().equals(BaseConstant.KLXT_Jihe_CHANNEL_CODE)) {
                    user.setPopNumber(2);
                }
                user.setIsOnline(0);

                appUserMapper.updateAppUser(user);

                if (!user.getChannel().equals(BaseConstant.KLXT_Jihe_CHANNEL_CODE)) {
                    // The check uses the stored user's channel, but the grant is recorded under
                    // the request's channel code.
                    appOrderService.giveVipDay(user.getUid(), loginVo.getChannelCode(), "新用户登录送7天", 7);
                }

            } else {

                log.info("注册用户：" + loginVo.getDeviceCode());

                user = new AppUser();
                // Remote login is tried before remote register; a null from register returns an
                // error with nothing written locally.
                Map<String, String> userMap = userRepo.wxLogin(loginVo.getChannelCode(), openid, unionId);
                if (userMap != null) {

                    user.setEid(userMap.get("eid"));
                    user.setUid(userMap.get("uid"));
                } else {
                    Map<String, String> registMap = userRepo.wxRegister(loginVo.getChannelCode(), openid, unionId);
                    log.info("register : {}", registMap);
                    if (registMap == null) {
                        // 注册失败
                        log.info("注册失败");
                        return AjaxResult.error();
                    }

                    user.setUid(registMap.get("uid"));
                    user.setEid(registMap.get("eid"));
                }

                user.setWxOpenId(openid);
                user.setWxUnionId(unionId);
                user.setChannel(loginVo.getChannelCode());
                user.setGrade(loginVo.getGrade());
                user.setGender(1);
                user.setAvatar(USER_AVATAR_BOY);
                // The nickname defaults to the eid from UserRepo.
                user.setNickName(user.getEid());
                if (!user.getChannel().equals(BaseConstant.KLXT_Jihe_CHANNEL_CODE)) {
                    user.setPopNumber(2);
                }
                user.setCreateTime(new Date());
                user.setIsOnline(0);

                // The uid from UserRepo may already exist locally; then nickname, avatar, gender,
                // grade and creation time are kept and only login fields are updated.
                AppUser appUser = appUserMapper.selectAppUserByUid(user.getUid());

                if (appUser == null) {
                    appUserMapper.insertAppUser(user);
                } else {
                    // 本地已有该用户：保留原有资料，只更新登录信息
                    user.setNickName(appUser.getNickName());
                    user.setAvatar(appUser.getAvatar());
                    user.setGender(appUser.getGender());
                    user.setGrade(appUser.getGrade());
                    user.setCreateTime(appUser.getCreateTime());
                    appUserMapper.updateAppUser(user);
                }

                if (!user.getChannel().equals(BaseConstant.KLXT_Jihe_CHANNEL_CODE)) {
                    appOrderService.giveVipDay(user.getUid(), loginVo.getChannelCode(), "新用户登录送7天", 7);
                }

                // Rows for this uid and for this code are cleared before the insert, so the code
                // ends up mapped to this uid alone.
                deleteDevice(user.getUid());
                deleteDeviceByCode(loginVo.getDeviceCode());
                setAppUserDevides(user.getUid(), loginVo.getDeviceCode(), loginVo.getPlatform());

            }

        } else {
            // For an existing openId user, the device and the isOnline flag change only when a
            // device code is sent; otherwise the user is returned with enrichment only.
            if (StringUtils.isNotBlank(loginVo.getDeviceCode())) {
                deleteDevice(user.getUid());
                deleteDeviceByCode(loginVo.getDeviceCode());

                setAppUserDevides(user.getUid(), loginVo.getDeviceCode(), loginVo.getPlatform());

                user.setIsOnline(0);
                appUserMapper.updateAppUser(user);
            }
        }

        setAppUserAuth(user);
        log.info("user info : {}", JSON.toJSONString(user));

        return AjaxResult.success(user);
    }


    @Override
    public AjaxResult deviceLoginOrRegist(LoginVo loginVo) {
        AppUser user = new AppUser();

        AppUserDevices appUserDevices = appUserDevicesMapper.selectAppUserDevicesByCode(loginVo.getDeviceCode());
        // 设备绑定的用户在本地没有记录时按登录注册处理
        AppUser deviceUser = appUserDevices == null ? null : appUserMapper.selectAppUserByUid(appUserDevices.getUid());

        // A device already bound to a local user logs straight in: enrich, set isOnline 0, apply
        // the channel gift, return.
        if (deviceUser != null) {
            user = deviceUser;
            setAppUserAuth(user);
            user.setIsOnline(0);
            appUserMapper.updateAppUser(user);
            extracted(loginVo, user);
            return AjaxResult.success(user);
        } else {
            // Remote key login by device code. When it succeeds but no local row exists, control
            // falls through to the insert below using the returned uid and eid.
            Map<String, String> userMap = userRepo.userKeyLogin(loginVo.getChannelCode(), loginVo.getDeviceCode());
            if (userMap != null) {
                log.info("登录 login : {}", userMap);
                user.setEid(userMap.get("eid"));
                user.setUid(userMap.get("uid"));

                AppUser appUser = appUserMapper.selectAppUserByUid(userMap.get("uid"));

                // With a local row, only the device binding and the online flag change, and
                // profile fields stay as stored.
                if (appUser != null) {
                    deleteDevice(user.getUid());
                    deleteDeviceByCode(loginVo.getDeviceCode());

                    setAppUserDevides(user.getUid(), loginVo.getDeviceCode(), loginVo.getPlatform());
                    setAppUserAuth(appUser);
                    appUser.setIsOnline(0);
                    appUserMapper.updateAppUser(appUser);
                    extracted(loginVo, appUser);

                    return AjaxResult.success(appUser);
                }
            } else {
                Map<String, String> registMap = userRepo.userKeyRegister(loginVo.getChannelCode(), loginVo.getDeviceCode());
                log.info("注册 register : {}", registMap);
                if (registMap == null) {
                    // 注册失败
                    log.info("注册失败");
                    return AjaxResult.error();
                }
                user.setUid(registMap.get("uid"));
                user.setEid(registMap.get("eid"));
            }

        }

        // New local users here get the same defaults as the openId flow except popNumber, which is
        // not set. No enrichment runs unless extracted grants days.
        deleteDevice(user.getUid());
        deleteDeviceByCode(loginVo.getDeviceCode());


        user.setChannel(loginVo.getChannelCode());
        user.setGrade(loginVo.getGrade());
        user.setGender(1);
        user.setAvatar(USER_AVATAR_BOY);
        user.setNickName(user.getEid());
        user.setCreateTime(new Date());

        appUserMapper.insertAppUser(user);
        setAppUserDevides(user.getUid(), loginVo.getDeviceCode(), loginVo.getPlatform());

        extracted(loginVo, user);

        return AjaxResult.success(user);
    }

    /**
     * Grants membership from a JiheDevice record, only for the KLXT_Jihe_CHANNEL_CODE channel when
     * a device code is present.
     */
    private void extracted(LoginVo loginVo, AppUser user) {
        log.info("StringUtils.isNotBlank(loginReq.getExtraOpenId()): {},{}", StringUtils.isNotBlank(loginVo.getDeviceCode()),JSON.toJSONString(loginVo));
        if (BaseConstant.KLXT_Jihe_CHANNEL_CODE.equals(loginVo.getChannelCode()) && StringUtils.isNotBlank(loginVo.getDeviceCode())) {

            log.info("serialNo: {}",loginVo.getDeviceCode());
            JiheDevice jiheDevice1 = new JiheDevice();
            jiheDevice1.setDeviceCode(loginVo.getDeviceCode());
            jiheDevice1.setStatus(0);
            // Looks for devices with this code and status 0 and uses only the first. It continues
            // only if that device has no uid yet and its expiry is still in the future.
            List<JiheDevice> jiheDevices = jiheDeviceMapper.selectJiheDeviceList(jiheDevice1);
            if (CollectionUtils.isNotEmpty(jiheDevices)) {
                JiheDevice jiheDevice = jiheDevices.get(0);
                if (Objects.nonNull(jiheDevice) && StringUtils.isBlank(jiheDevice.getUid())) {
                    long nowTime = new Date().getTime();
                    long expireTime = jiheDevice.getExpireTime().getTime();

                    log.info("nowTime: {}", nowTime);
                    log.info("expireTime: {}", expireTime);

                    if (expireTime > nowTime) {
                        long intervalMilli = expireTime - nowTime;
                        // Whole days left, rounded down. For example, 10.5 days is 907200000 ms,
                        // and 907200000 / 86400000 gives "10". Less than a day left gives "0",
                        // which is still passed to giveVipDay.
                        String days = String.valueOf(intervalMilli / (24 * 60 * 60 * 1000));
                        log.info("days: {}",days);
                        AppOrder appOrder = appOrderService.giveVipDay(user.getUid(), loginVo.getChannelCode(), loginVo.getChannelCode() + "渠道送" + days + "天会员", Integer.parseInt(days));

                        // The device is claimed with this uid only when giveVipDay returns an
                        // order, so a failed grant leaves it free to be claimed later.
                        if (appOrder != null) {
                            jiheDevice.setUid(user.getUid());
                            jiheDevice.setActivateTime(new Date());
                            jiheDeviceMapper.updateJiheDevice(jiheDevice);

                            log.info("jiheDevice: {}", jiheDevice);
                        }

                        // Re-enriches so the returned user carries the auth state after the grant.
                        setAppUserAuth(user);
                    }
                }
            }

        }
    }

    @Override
    public AjaxResult wechartBind(LoginVo loginVo) {

        // Failures come back as a success response whose data map holds code "602" or "603" and a
        // message; callers must check that map.
        AppUserDevices appUserDevices = appUserDevicesMapper.selectAppUserDevicesByCode(loginVo.getDeviceCode());
        if (appUserDevices == null) {
            Map map = new HashMap();
            map.put("code", "602");
            map.put("msg", "未找到用户");
            return AjaxResult.success(map);
        } else {
            AppUser appUser = appUserMapper.selectAppUserByUid(appUserDevices.getUid());
            if (appUser == null) {
                Map map = new HashMap();
                map.put("code", "602");
                map.put("msg", "未找到用户");
                return AjaxResult.success(map);
            } else {

                // Refuses an openId that is already stored on any user, including this same user.
                AppUser appUser1 = appUserMapper.selectAppUserByOpenId(loginVo.getOpenId());
                if (appUser1 != null) {
                    Map map = new HashMap();
                    map.put("code", "603");
                    map.put("msg", "微信号已绑定过用户");
                    return AjaxResult.success(map);
                }

                appUser.setWxOpenId(loginVo.getOpenId());
                appUser.setWxUnionId(loginVo.getUnionId());


                appUserMapper.updateAppUser(appUser);

                return AjaxResult.success(appUser);
            }
        }
    }


    @Override
    public AjaxResult mobileNoBind(String uid, String mobile) {
        // The mobile number is stored as given, and a missing uid gives a plain error.
        AppUser appUser = appUserMapper.selectAppUserByUid(uid);
        if (Objects.isNull(appUser)) {
            return AjaxResult.error();
        }
        appUser.setMobile(mobile);
        appUserMapper.updateAppUser(appUser);

        return AjaxResult.success(appUser);
    }

    /**
     * 用户个人信息
     */
    @Override
    public UserInfoVo userInfo(String myUid, String otherUid) {
        // Returns null when otherUid has no row; userSearch and getUserInfoByUid both pass that
        // through.
        UserInfoVo userInfoVo = new UserInfoVo();
        AppUser appUser = appUserMapper.selectAppUserByUid(otherUid);
        if (appUser == null) {
            return null;
        }
        userInfoVo.setUid(appUser.getUid());
        userInfoVo.setEid(appUser.getEid());
        userInfoVo.setAvatar(appUser.getAvatar());
        userInfoVo.setNickName(appUser.getNickName());
        userInfoVo.setIsOnline(appUser.getIsOnline());

        // 粉丝数
        AppUserFans appUserFans = new AppUserFans();
        appUserFans.setUid(appUser.getUid());
        int fansCount = appUserFansMapper.selectAppUserFansCount(appUserFans);
        userInfoVo.setFansCount(fansCount);

        // 关注数
        AppUserFans appUserFans2 = new AppUserFans();
        appUserFans2.setFansId(appUser.getUid());
        int interestCount = appUserFansMapper.selectAppUserFansCount(appUserFans2);
        userInfoVo.setInterestCount(interestCount);

        // 关注状态 0：互不关注；1：当前用户已关注对方；2：互相关注；3：对方已关注当前用户

        userInfoVo.setInterestStatus(0);
        // Two isInterest checks decide the status. For example, if A follows B and B follows A, it
        // goes 1 then 2; if only B follows A, it is 3; if neither follows, it stays 0.
        Boolean interest = appUserFansService.isInterest(myUid, otherUid);
        if (interest) {
            userInfoVo.setInterestStatus(1);
            // 判断被关注方是否关注当前用户
            Boolean interest1 = appUserFansService.isInterest(otherUid, myUid);
            if (interest1) {
                userInfoVo.setInterestStatus(2);
            }
        } else {
            Boolean interest1 = appUserFansService.isInterest(otherUid, myUid);
            if (interest1) {
                userInfoVo.setInterestStatus(3);
            }
        }

        return userInfoVo;
    }

    @Override
    public UserVo getUserInfoByUid(String myUid, String otherUid) {
        // Fields are copied from the userInfo result, and the user is loaded again for gender,
        // grade, online state and area, which UserInfoVo does not carry.
        UserInfoVo userInfoVo = userInfo(myUid, otherUid);
        if (userInfoVo != null) {
            UserVo userVo = new UserVo();
            BeanUtils.copyBeanProp(userVo, userInfoVo);

            AppUser appUser = appUserMapper.selectAppUserByUid(otherUid);
            userVo.setGender(appUser.getGender());
            userVo.setGrade(appUser.getGrade());
            userVo.setIsOnline(appUser.getIsOnline());
            userVo.setArea(appUser.getArea());

            return userVo;
        }
        return null;
    }

    /**
     * 退出登录
     */
    @Override
    public AjaxResult quit(String deviceCode, String uid) {
        // Sets isOnline to 1. deviceCode() treats 1 as logged out, so device auto-login stops
        // until a login flow sets it back to 0.
        AppUser appUser = appUserMapper.selectAppUserByUid(uid);
        appUser.setIsOnline(1);
        appUserMapper.updateAppUser(appUser);
        return AjaxResult.success();
    }

    @Override
    public AjaxResult logout(String uid) {
        // Returns success without reading or writing any data.
        return AjaxResult.success();
    }

    @Override
    public AjaxResult deviceCode(String deviceCode) {

        AppUserDevices appUserDevices = appUserDevicesMapper.selectAppUserDevicesByCode(deviceCode);

        // Returns the user only when the device is bound, the user exists and isOnline is not 1.
        // Every other case returns success with no data.
        if (appUserDevices != null) {
            AppUser appUser = appUserMapper.selectAppUserByUid(appUserDevices.getUid());
            if (appUser == null || appUser.getIsOnline() == 1) {
                return AjaxResult.success();
            }
            setAppUserAuth(appUser);
            return AjaxResult.success(appUser);
        } else {

            return AjaxResult.success();
        }
    }

    @Override
    public AjaxResult openId(String openId) {

        // A missing openId gives the same "602" map as wechartBind, inside a success response.
        AppUser appUser = appUserMapper.selectAppUserByOpenId(openId);
        if (appUser == null) {
            Map map = new HashMap();
            map.put("code", "602");
            map.put("msg", "未找到用户");
            return AjaxResult.success(map);
        } else {
            setAppUserAuth(appUser);
            return AjaxResult.success(appUser);
        }
    }

    @Override
    public AjaxResult updatePopNumber(String uid) {

        AppUser appUser = appUserMapper.selectAppUserByUid(uid);
        // The counter never drops below zero; for example, 2 becomes 1, then 0, then stays 0. The
        // user, or null if none is found, is returned either way.
        if (appUser != null && appUser.getPopNumber() > 0) {
            appUser.setPopNumber(appUser.getPopNumber() - 1);
            appUserMapper.updateAppUser(appUser);
            return AjaxResult.success(appUser);
        }

        return AjaxResult.success(appUser);
    }

    /**
     * Mutates and returns the same object. Only the first address row, in the order the mapper
     * returns it, fills the receiver fields.
     */
    private AppUser setAppUserAuth(AppUser appUser) {
        AuthAggregateVo auth = authService.getAuthList(appUser.getUid());
        appUser.setAuthAggregate(auth);

        AppUserAddress appUserAddress = new AppUserAddress();
        appUserAddress.setUid(appUser.getUid());

        List<AppUserAddress> appUserAddresses = appUserAddressMapper.selectAppUserAddressList(appUserAddress);
        if (CollectionUtils.isNotEmpty(appUserAddresses)) {
            AppUserAddress appUserAddress1 = appUserAddresses.get(0);
            appUser.setReceiveMobile(appUserAddress1.getMobile());
            appUser.setReceiveAddress(appUserAddress1.getDetailedAddress());
            appUser.setReceiveName(appUserAddress1.getName());
        }

        return appUser;
    }

    private void deleteDevice(String uid) {
        // A blank uid issues no delete.
        if (StringUtils.isNotBlank(uid)) {
            AppUserDevices appUserDevices = new AppUserDevices();
            appUserDevices.setUid(uid);
            appUserDevicesMapper.deleteByUIdAndCode(appUserDevices);
        }
    }

    private void deleteDeviceByCode(String code) {
        // A blank code issues no delete.
        if (StringUtils.isNotBlank(code)) {
            AppUserDevices appUserDevices = new AppUserDevices();
            appUserDevices.setCode(code);
            appUserDevicesMapper.deleteByUIdAndCode(appUserDevices);
        }
    }

    /**
     * Inserts without checking for duplicates; each caller clears matching rows first.
     */
    private void setAppUserDevides(String uid, String deviceCode, Integer platform) {
        AppUserDevices appUserDevices = new AppUserDevices();
        appUserDevices.setUid(uid);
        appUserDevices.setCode(deviceCode);
        appUserDevices.setPlatform(platform);
        appUserDevices.setCreateTime(new Date());
        appUserDevicesMapper.insertAppUserDevices(appUserDevices);
    }
}
