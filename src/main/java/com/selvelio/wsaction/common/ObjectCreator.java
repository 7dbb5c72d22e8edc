/*
 * Instantiates a class through its no-argument constructor, and any reflection failure propagates
 * unchanged to the caller.
 */
package com.selvelio.wsaction.common;

/**
 * 类名称：ObjectCreator.java
 * <p>
 * Title: 通过无参构造子创建对象
 */
public class ObjectCreator {
    private ObjectCreator() {
    }

    public static Object createObject(Class clazz) throws Exception {
        return clazz.getDeclaredConstructor().newInstance();
    }
}
