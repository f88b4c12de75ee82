/*
 * Redeems activation codes for membership days and creates codes in batches. The exchange method
 * looks up the code and reports status "1" with a message when the code is unknown or already
 * used. Otherwise it grants the code's days through the order service and marks the card used,
 * recording the resulting order id and the user; status "0" means success. The batch save inserts
 * the requested number of unused cards, each with a six-digit code that was checked against
 * existing codes.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.AppCard;
import com.weltatro.system.domain.AppOrder;
import com.weltatro.system.domain.vo.AppCardVo;
import com.weltatro.system.mapper.AppCardMapper;
import com.weltatro.system.service.IAppCardService;
import com.weltatro.system.service.IAppOrderService;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppCardServiceImpl implements IAppCardService {

    @Autowired
    private AppCardMapper appCardMapper;

    @Autowired
    private IAppOrderService appOrderService;

    @Override
    public AjaxResult exchange(String uid, String channelCode, String cardNo) {
        AppCard appCard = appCardMapper.selectAppCardByCode(cardNo);
        Map map = new HashMap();
        if (appCard == null) {
            map.put("status","1");
            map.put("data","兑换码输入错误，请重新输入！");
            return AjaxResult.success(map);
        }
        // Status 1 marks a redeemed card; new cards are created with 0.
        if (appCard.getStatus() == 1) {
            map.put("status","1");
            map.put("data","兑换码已被激活！");
            return AjaxResult.success(map);
        }
        // 给予会员权限
        AppOrder appOrder = appOrderService.giveVipDay(uid, channelCode, "激活码兑换", appCard.getAddDays());
        // 更新 card
        appCard.setOrderId(appOrder.getOrderId());
        // The card is marked used only after the grant returns, so an exception thrown by the
        // grant leaves the card unused.
        appCard.setUid(uid);
        appCard.setStatus(1);
        appCard.setUpdateTime(new Date());
        appCardMapper.updateAppCard(appCard);
        map.put("status","0");
        map.put("data","恭喜您，激活成功");
        return AjaxResult.success(map);
    }

    @Override
    public AjaxResult batchSave(AppCardVo appCardVo) {
        Date nowDate = DateUtils.getNowDate();
        // A number of zero or less inserts nothing. All cards in one call share the batch number
        // as their remark and the same creation time.
        for (int i = 0; i < appCardVo.getNumber(); i++) {
            AppCard card = new AppCard();
            card.setName("激活码");
            card.setRemark(appCardVo.getBatchNumber());
            String randomStr = this.getRandomStr();
            card.setCode(randomStr);
            card.setAddDays(appCardVo.getAddDays());
            card.setStatus(0);
            card.setCreateTime(nowDate);
            appCardMapper.insertAppCard(card);
        }
        return AjaxResult.success();
    }

    // 生成一个尚未使用的六位激活码
    private String getRandomStr() {
        // nextInt(900000) yields 0 to 899999, and adding 100000 gives a code from 100000 to
        // 999999, so it always has six digits.
        int randomNum = new SecureRandom().nextInt(900000) + 100000;
        AppCard appCard = appCardMapper.selectAppCardByCode(randomNum + "");
        // Each collision with an existing code recurses to draw again. The check and the later
        // insert are separate steps.
        if (appCard != null){
            return getRandomStr();
        } else {
            return randomNum + "";
        }
    }
}
