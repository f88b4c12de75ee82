/*
 * Subclasses share one Spring test context and one autowired MockMvc; the static block runs when
 * the class is initialized, and because OutsideServer.start returns the server already running,
 * port 18090 is bound at most once per JVM however many test classes extend this.
 */
package com.weltatro.web;

import com.weltatro.outside.OutsideServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 测试基类：使用测试库 weltatro_test 与本机 Redis，并在进程内启动外部服务替身（18090）
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/weltatro_test?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8")
@AutoConfigureMockMvc
public abstract class WebTestBase
{
    static
    {
        try
        {
            OutsideServer.start(18090);
        }
        catch (IOException e)
        {
            // A failed bind, such as the port already being in use, aborts class initialization,
            // so the dependent tests error out instead of running without the server.
            throw new UncheckedIOException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    /** 每次运行唯一的后缀，避免与库中已有数据冲突 */
    protected static String unique(String prefix)
    {
        return prefix + System.nanoTime();
    }
}
