/*
 * Builds a fresh IAuthService or IServiceHelper on every call from the class named under a
 * configuration key. When the key is unset, it falls back to a built-in default class.
 */
package com.selvelio.wsaction.service;

import com.selvelio.wsaction.common.ObjectCreator;
import com.selvelio.wsaction.common.config.Config;
import com.selvelio.wsaction.exception.ServiceException;

/**
 * <p>服务定位类。</p>
 * 按hz2004.properties中配置的类名创建IAuthService、IServiceHelper的实现，
 * 未配置时使用DefaultAuthService、DefaultServiceHelper。
 */
public class ServiceLocator {
    private static final String KEY_AUTH_SERVICE = "wsaction.service.authservice";
    private static final String KEY_SERVICE_HELPER = "wsaction.service.servicehelper";

    private ServiceLocator() {
    }

    public static IAuthService getAuthService() {
        return (IAuthService) createService(KEY_AUTH_SERVICE,
                "com.selvelio.wsaction.service.impl.DefaultAuthService");
    }

    public static IServiceHelper getServiceHelper() {
        return (IServiceHelper) createService(KEY_SERVICE_HELPER,
                "com.selvelio.wsaction.service.impl.DefaultServiceHelper");
    }

    private static Object createService(String strKey, String strDefaultClass) {
        // The name is trimmed so that stray spaces from the properties file do not break
        // Class.forName.
        String strClassName = Config.getProperty(strKey, strDefaultClass).trim();
        try {
            // A missing class, or one without a usable no-argument constructor, becomes a
            // ServiceException. A class of the wrong type fails later, at the caller's cast, with
            // ClassCastException.
            return ObjectCreator.createObject(Class.forName(strClassName));
        } catch (Exception ex) {
            throw new ServiceException("创建服务实现类" + strClassName + "失败！", ex);
        }
    }
}
