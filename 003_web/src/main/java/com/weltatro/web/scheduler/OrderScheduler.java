/*
 * Runs two daily recurring-charge jobs of the order service at 09:00, each in its own try block so
 * one job failing does not stop the other.
 */
package com.weltatro.web.scheduler;

import com.weltatro.system.service.IAppOrderService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class OrderScheduler {
    private static final Logger log = LoggerFactory.getLogger(OrderScheduler.class);


    @Autowired
    private IAppOrderService appOrderService;
    /**
     * Spring cron fields start with seconds, so this fires at 09:00:00 every day in server time.
     */
    @Scheduled(cron = "0 0 9 * * ?")
    public void continuousYunOSOrder() {
        try {
            appOrderService.continuousALiOrder();
        } catch (Exception e) {
            // Failures are logged at info level and then swallowed.
            log.info("阿里连续包月扣款");
            log.info(e.getMessage());
        }
    }

    @Scheduled(cron = "0 0 9 * * ?")
    public void continuousChuangWeiOrder() {
        try {
            appOrderService.continuousChuangWeiOrder();
        } catch (Exception e) {
            log.info("创维连续包月扣款");
            log.info(e.getMessage());
        }
    }
}
