/*
 * Loads one Spring application context from wsaction-beans.xml on the first getInstance call and
 * hands out beans from it by name. Both steps turn Spring's BeansException into
 * BeanCreateException. Callers go through getInstance before getBean, since the context exists
 * only inside the shared instance.
 */
package com.selvelio.wsaction.common;

import com.selvelio.wsaction.exception.BeanCreateException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 类名称：BeanFactoryWrapper.java
 * <p>
 * Title: Spring Bean工厂的包装类，业务Action以交易码为Bean名称注册在wsaction-beans.xml中
 */
public class BeanFactoryWrapper {
    protected static Log _log = LogFactory.getLog(BeanFactoryWrapper.class);
    private static final String BEANS_CONFIG_FILENAME = "wsaction-beans.xml";
    private static BeanFactoryWrapper _wrapper = null;
    private ClassPathXmlApplicationContext _context = null;

    private BeanFactoryWrapper() {
        _context = new ClassPathXmlApplicationContext(BEANS_CONFIG_FILENAME);
    }

    /**
     * Synchronized so that concurrent first calls build only one context; if loading fails,
     * _wrapper stays null and the next call tries again.
     */
    public static synchronized BeanFactoryWrapper getInstance() throws BeanCreateException {
        try {
            if (_wrapper == null)
                _wrapper = new BeanFactoryWrapper();
        } catch (BeansException ex) {
            throw new BeanCreateException("加载Bean配置文件" + BEANS_CONFIG_FILENAME + "失败！", ex);
        }
        return _wrapper;
    }

    /**
     * 按名称获取Bean，Bean不存在或创建失败时抛出BeanCreateException
     * @param strBeanName Bean名称
     * @return Object
     * @throws BeanCreateException
     */
    public Object getBean(String strBeanName) throws BeanCreateException {
        try {
            return _context.getBean(strBeanName);
        } catch (BeansException ex) {
            throw new BeanCreateException("创建Bean[" + strBeanName + "]失败！", ex);
        }
    }
}
