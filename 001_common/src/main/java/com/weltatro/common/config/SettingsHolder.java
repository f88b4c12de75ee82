/*
 * Captures the Spring Environment into a static field when Spring builds this bean, so that static
 * utilities can read properties through get. get needs that to have happened first, and a missing
 * key makes getRequiredProperty throw IllegalStateException.
 */
package com.weltatro.common.config;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 配置持有者：启动时取得应用的配置，供静态工具类（短信、内容审核、微信支付）读取
 */
@Component
public class SettingsHolder implements EnvironmentAware {

    private static Environment environment;

    @Override
    public void setEnvironment(Environment env) {
        environment = env;
    }

    /**
     * 读取配置项，缺少时抛出异常
     *
     * @param key 配置键
     */
    public static String get(String key) {
        return environment.getRequiredProperty(key);
    }
}
