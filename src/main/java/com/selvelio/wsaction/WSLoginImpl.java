package com.selvelio.wsaction;

import com.selvelio.wsaction.common.AxisUtils;
import com.selvelio.wsaction.service.AuthServiceProxy;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Delegates every call to the AuthServiceProxy singleton and wraps its failures.
 */
public class WSLoginImpl implements WSLogin {
    protected static Log _log = LogFactory.getLog(WSLoginImpl.class);

    public WSLoginImpl() {
    }

    /**
     * login
     * 用户登录认证，返回Authinfo标识
     * @param strUserId String
     * @param strPassword String
     * @param strIp String
     * @throws RemoteException
     * @return String
     */
    public String login(String strUserId, String strPassword, String strIp) throws
            RemoteException {
        try {
            return AuthServiceProxy.getInstance().login(strUserId, strPassword,
                                                        strIp);
        }
        catch (Exception ex) {
            // Any exception, checked or not, becomes a plain RemoteException holding only
            // ex.toString(). Its type, cause and stack trace are not kept.
            throw new RemoteException(ex.toString());
        }
    }

    /**
     * login
     * 用户登录认证，返回Authinfo标识
     * @param strUserId String
     * @param strPassword String
     * @throws RemoteException
     * @return String
     */
    public String login(String strUserId, String strPassword) throws RemoteException {
        try {
            // The client IP comes from the current call through AxisUtils, not from the caller's
            // arguments.
            return AuthServiceProxy.getInstance().login(strUserId, strPassword,
                    AxisUtils.getRemoteIP());
        }
        catch (Exception ex) {
            throw new RemoteException(ex.toString());
        }
    }

    /**
     * 用户登出认证
     * @param authinfo 用户标识
     * @throws RemoteException 远程异常
     */
    public void logout(String authinfo) throws RemoteException {
       try {
           AuthServiceProxy.getInstance().logout(authinfo);
       }
       catch (Exception ex) {
           throw new RemoteException(ex.toString());
       }
    }
}
