/*
 * Builds weekly leaderboards from usage logs. Both public methods write a result count and the
 * Monday of the current week into the caller's UserLogVo. getHotRank turns the play-count query
 * into a list of wares, and getExcellentRank turns the per-user query into a list of users, adding
 * nicknames and the caller's own rank. selectRankTop100 returns one board chosen by the vo's id (1
 * hot, 2 excellent), while selectRankTop5 returns both in a map.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.PublicUseLog;
import com.weltatro.system.domain.vo.ExcellentRankInfoVo;
import com.weltatro.system.domain.vo.ExcellentUserVo;
import com.weltatro.system.domain.vo.HotRankInfoVo;
import com.weltatro.system.domain.vo.HotWareInfoVo;
import com.weltatro.system.domain.vo.MyInfoVo;
import com.weltatro.system.domain.vo.UserLogVo;
import com.weltatro.system.mapper.AppUserMapper;
import com.weltatro.system.mapper.PublicUseLogMapper;
import com.weltatro.system.service.IAppRankService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppRankServiceImpl implements IAppRankService {

    @Autowired
    private PublicUseLogMapper publicUseLogMapper;

    @Autowired
    private AppUserMapper appUserMapper;


    @Override
    public AjaxResult selectRankTop100(String uid, UserLogVo userLogVo) {
        // The count and week are written into the caller's vo, so it is changed after the call.
        userLogVo.setCount(100);
        userLogVo.setTime(this.currentWeek());
        // 根据类型 判断 热播榜： 1 ； 优秀榜：2；
        if (userLogVo.getId() == 1) {
            HotRankInfoVo hotRankInfoVo = this.getHotRank(userLogVo);
            return AjaxResult.success(hotRankInfoVo);
        } else if (userLogVo.getId() == 2) {
            ExcellentRankInfoVo excellentRankInfoVo = this.getExcellentRank(uid, userLogVo);
            return AjaxResult.success(excellentRankInfoVo);
        }
        return AjaxResult.success();
    }

    @Override
    public AjaxResult selectRankTop5(String uid, UserLogVo userLogVo) {
        userLogVo.setCount(5);
        // 获取当前周
        userLogVo.setTime(this.currentWeek());
        // The hot query runs while the count is still 5. getExcellentRank then resets the count to
        // 100, so the excellent list is trimmed here instead of in the query. Swapping these two
        // calls would make the hot query return up to 100.
        HotRankInfoVo hotRankInfoVo = this.getHotRank(userLogVo);
        ExcellentRankInfoVo excellentRankInfoVo = this.getExcellentRank(uid, userLogVo);
        List<ExcellentUserVo> excellentUserList = excellentRankInfoVo.getExcellentUserList();
        if (excellentUserList != null && excellentUserList.size() > 0) {
            // Math.min covers shorter lists: a list of 3 keeps all 3, while a list of 100 is cut
            // to 5.
            List<ExcellentUserVo> sublist = excellentUserList.subList(0, Math.min(excellentUserList.size(), 5));
            excellentRankInfoVo.setExcellentUserList(sublist);
        }
        // LinkedHashMap keeps "hot" before "excellent" in the output order.
        Map map = new LinkedHashMap();
        map.put("hot", hotRankInfoVo);
        map.put("excellent", excellentRankInfoVo);
        return AjaxResult.success(map);
    }

    // 获取热播榜
    private HotRankInfoVo getHotRank(UserLogVo userLogVo) {
        HotRankInfoVo hotRankInfoVo = new HotRankInfoVo();
        hotRankInfoVo.setId(1L);
        // The title reads TOP100 even when the method is called from the top-5 path.
        hotRankInfoVo.setTitle("热播榜 TOP100");
        // A type of 1 selects the audio description, and any other type selects the video one.
        if (userLogVo.getType() == 1) {
            hotRankInfoVo.setDescription("本周音频课件播放量排名");
        } else {
            hotRankInfoVo.setDescription("本周教学视频播放量排名");
        }
        // 热播榜
        List<HotWareInfoVo> hotWareInfoVos = new ArrayList<>();
        List<PublicUseLog> publicUseLogs = publicUseLogMapper.courseHotTop(userLogVo);
        for (PublicUseLog publicUseLog : publicUseLogs) {
            HotWareInfoVo hotWareInfoVo = new HotWareInfoVo();
            hotWareInfoVo.setCourseId(publicUseLog.getCourseId());
            hotWareInfoVo.setWareId(publicUseLog.getTargetId());
            hotWareInfoVo.setTitle(publicUseLog.getTargetTitle());
            hotWareInfoVo.setPlayCount(publicUseLog.getCount());
            hotWareInfoVos.add(hotWareInfoVo);
        }
        hotRankInfoVo.setHotWareList(hotWareInfoVos);
        return hotRankInfoVo;
    }

    // 获取优秀榜、爱听榜
    private ExcellentRankInfoVo getExcellentRank(String uid, UserLogVo userLogVo) {
        ExcellentRankInfoVo excellentRankInfoVo = new ExcellentRankInfoVo();
        excellentRankInfoVo.setId(2L);
        // The type test is the reverse of getHotRank: type 0 selects the video board, and any
        // other type selects the audio board.
        if (userLogVo.getType() == 0) {
            excellentRankInfoVo.setTitle("优秀榜 TOP100");
            excellentRankInfoVo.setDescription("本周教学视频观看次数排名");
        } else {
            excellentRankInfoVo.setTitle("爱听榜 TOP100");
            excellentRankInfoVo.setDescription("本周音频课件收听次数排名");
        }
        // This overrides any count set by the caller and leaves the vo at 100 after return.
        userLogVo.setCount(100);
        // 获取列表排名
        List<PublicUseLog> publicUseLogs = publicUseLogMapper.excellentUserTop(userLogVo);
        List<ExcellentUserVo> excellentUserVos = new ArrayList<>();
        if (publicUseLogs != null && publicUseLogs.size() > 0) {
            // 获取所有uid集合
            List<String> uids = new ArrayList<>();
            publicUseLogs.stream().forEach(r -> uids.add(r.getUid()));
            // 查询所有排名的用户信息
            List<AppUser> appUsers = appUserMapper.selectAppUserByUids(uids);
            // List 转为 Map
            Map<String, AppUser> userMap = appUsers.stream().collect(Collectors.toMap(AppUser::getUid, obj -> obj));
            // 我的排名信息
            AppUser appUser = userMap.get(uid);
            // Ranks are 1-based positions in the query's order, so the third row gets rank 3.
            // Equal counts still get distinct ranks.
            int count = 1;
            // 我的信息
            for (PublicUseLog publicUseLog : publicUseLogs) {
                ExcellentUserVo excellentUserVo = new ExcellentUserVo();
                excellentUserVo.setUid(publicUseLog.getUid());
                AppUser appUser1 = userMap.get(publicUseLog.getUid());
                String nickName = null;
                // A log row with no matching user keeps its entry, but with a null nickname.
                if (appUser1 != null) {
                    nickName = appUser1.getNickName();
                }
                excellentUserVo.setNickName(nickName);
                excellentUserVo.setCount(publicUseLog.getCount());
                excellentUserVos.add(excellentUserVo);
                // myInfo is set only when the caller appears among the ranked rows; otherwise it
                // stays unset.
                if (appUser != null && appUser.getUid().equals(publicUseLog.getUid())) {
                    MyInfoVo myInfoVo = new MyInfoVo();
                    myInfoVo.setRank(count);
                    myInfoVo.setNickName(appUser.getNickName());
                    myInfoVo.setUid(appUser.getUid());
                    myInfoVo.setCount(publicUseLog.getCount());
                    excellentRankInfoVo.setMyInfo(myInfoVo);
                }
                count++;
            }
            excellentRankInfoVo.setExcellentUserList(excellentUserVos);
        }
        return excellentRankInfoVo;
    }

    /**
     * Returns the Monday of the current week as yyyy-MM-dd, using the default time zone and
     * locale. Because Monday is set as the first day of the week, a Sunday resolves to the Monday
     * six days earlier rather than the following one.
     */
    private String currentWeek() {
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(cal.MONDAY);
        cal.set(cal.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        return formater.format(cal.getTime());
    }
}
