/*
 * Boots the Spring Boot application and registers every MyBatis mapper interface found in any
 * package named mapper under com.weltatro, at any depth. It also turns on scheduled tasks and
 * exposes one shared RestTemplate bean.
 */
package com.weltatro;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.client.RestTemplate;

/**
 * 启动程序
 */
@SpringBootApplication
@MapperScan("com.weltatro.**.mapper")
@EnableScheduling
public class WeltatroApplication
{
    public static void main(String[] args)
    {
        SpringApplication.run(WeltatroApplication.class, args);
    }

    /**
     * 调用基础平台及各外部服务的 RestTemplate
     */
    @Bean
    public RestTemplate restTemplate()
    {
        // A plain RestTemplate with default settings, so calls made through it have no connect or
        // read timeouts configured.
        return new RestTemplate();
    }
}
