/*
 * Hands out one shared IAuthService, looked up through ServiceLocator on the first getInstance
 * call and kept in a static field.
 */
package com.selvelio.wsaction.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>用户登录验证等服务对外接口代理类。</p>
 * 用于在身份验证服务接口
 * com.selvelio.wsaction.service.IAuthService的默认实现 
 * 类com.zhkj.wsaction.service.impl.DefaultAuthService之外提供可定制的
 * 用户身份验证模块。</br>
 * <P>注：</p>
 * getInstance方法返回由ServiceLocator提供的实例，首次获取后缓存。
 *
 */
public class AuthServiceProxy {
    protected static Log _log = LogFactory.getLog(AuthServiceProxy.class);
    /**
     * Stays null until getInstance gets a non-null instance from ServiceLocator.
     */
    private static IAuthService _auth;

    /**
     * 该类不应该被实例化。
     */
    protected AuthServiceProxy() {
    }

    /**
     * 获取接口IAuthService的一个实例。
     * @return IAuthService 用户身份验证服务接口
     */
    public static IAuthService getInstance() {
        // A null result from ServiceLocator is not kept, so the lookup runs again on the next
        // call.
        if (_auth == null)
            _auth = ServiceLocator.getAuthService();
        return _auth;
    }
}
