/*
 * Per-user store of attributes in a thread-safe map, with a last-access time that touch refreshes.
 */
package com.selvelio.wsaction.session.httpsession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类名称：Session.java
 * <p>
 * Title: 中间件用户会话，按键保存会话内容并记录最后访问时间
 */
public class Session {
    private final Map attributes = new ConcurrentHashMap();
    private volatile long lastAccessedTime = System.currentTimeMillis();

    public Object get(String key) {
        // ConcurrentHashMap throws on a null key, so a null key is answered with null here; put
        // has no such guard.
        return key == null ? null : attributes.get(key);
    }

    public void put(String key, Object value) {
        attributes.put(key, value);
    }

    /**
     * 记录最后访问时间
     */
    public void touch() {
        lastAccessedTime = System.currentTimeMillis();
    }
}
