/*
 * Hands out one shared IServiceHelper, looked up through ServiceLocator on the first getInstance
 * call and kept in a static field, so later callers reuse the same helper for server time, packet
 * size and field definitions.
 */
package com.selvelio.wsaction.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>辅助服务对外接口代理类。</p>
 * 用于在辅助服务接口
 * com.selvelio.wsaction.service.IServiceHelper的默认实现类
 * com.selvelio.wsaction.service.impl.DefaultServiceHelper之外<br>
 * 提供可定制的WsServerHelperService模块。默认实现类完成的工作包括：<br>
 * 1、获取当前服务器端的时间；<br>
 * 2、获取大包Packet中应该包含的最大记录数，默认是1000；<br>
 * 3、获取服务器CDS字段属性Vo信息等工作。<br>
 * <P>注：</p>
 * getInstance方法返回由ServiceLocator提供的实例，首次获取后缓存。
 *
 */
public class ServiceHelperProxy {
    protected static Log _log = LogFactory.getLog(ServiceHelperProxy.class);
    /**
     * Stays null until getInstance gets a non-null helper from ServiceLocator.
     */
    private static IServiceHelper _wshelper;

    /**
     * 该类不应该被实例化。
     */
    protected ServiceHelperProxy() {
    }

    /**
     * 获取接口IServiceHelper的一个实例。
     * @return IServiceHelper 辅助服务接口
     */
    public static IServiceHelper getInstance() {
        // A null result from ServiceLocator is not kept, so the lookup runs again on the next
        // call.
        if (_wshelper == null)
            _wshelper = ServiceLocator.getServiceHelper();
        return _wshelper;
    }
}
