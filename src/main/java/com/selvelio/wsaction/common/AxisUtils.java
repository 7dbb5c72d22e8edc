/*
 * Gives the remote address of the HTTP request behind the current Axis call.
 */
package com.selvelio.wsaction.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

/**
 * 类名称：AxisUtils.java
 * <p>
 * Title: 当前Axis调用的辅助方法
 */
public class AxisUtils {
    private AxisUtils() {
    }

    /**
     * 当前Axis调用的HTTP请求的远程IP地址
     * @return String 远程IP
     */
    public static String getRemoteIP() {
        // Reads the servlet request from the current Axis message context, so it works only while
        // an Axis call over HTTP is being handled.
        HttpServletRequest request = (HttpServletRequest) MessageContext.getCurrentContext()
                .getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
        return request.getRemoteAddr();
    }
}
