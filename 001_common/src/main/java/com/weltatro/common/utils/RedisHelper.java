package com.weltatro.common.utils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.stereotype.Component;

/**
 * Redis 锁
 */
@Component
public class RedisHelper {

    /**
     * 锁的默认过期时间（秒），防止未释放的锁一直占用
     */
    private static final long DEFAULT_LOCK_SECONDS = 30L;

    /**
     * 比较值后删除的脚本
     */
    private static final RedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) end return 0", Long.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * 加锁，默认过期时间
     *
     * @param key   锁的key
     * @param value 锁的值
     * @return 是否拿到锁
     */
    public boolean lock(String key, String value) {
        // The lock holds at most 30 seconds. Work that runs longer can lose it to another caller.
        return lock(key, value, DEFAULT_LOCK_SECONDS);
    }

    /**
     * 加锁（key 不存在时写入并设置过期时间）
     *
     * @param key     锁的key
     * @param value   锁的值
     * @param seconds 过期时间（秒）
     * @return 是否拿到锁
     */
    public boolean lock(String key, String value, long seconds) {
        // Set-if-absent with expiry is one atomic command. A null reply counts as not locked.
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, seconds, TimeUnit.SECONDS));
    }

    /**
     * 释放锁：锁的值仍是加锁时的值（自己持有）才删除，不删别人已拿到的锁
     *
     * @param key   锁的key
     * @param value 加锁时的值
     */
    public void unLock(String key, String value) {
        // The compare and delete run as one script, so nobody can take the lock between them. The
        // value must be unique per holder.
        redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(key), value);
    }
}
