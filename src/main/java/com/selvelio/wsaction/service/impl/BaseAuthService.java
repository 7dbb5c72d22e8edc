package com.selvelio.wsaction.service.impl;

import com.selvelio.wsaction.common.StringUtils;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.security.AuthToken;
import com.selvelio.wsaction.service.IAuthService;
import com.selvelio.wsaction.session.httpsession.Session;
import com.selvelio.wsaction.session.httpsession.WSSessionMgr;

import java.util.List;

/**
 * <p>登录验证等服务接口默认实现类的抽象父类,本处做了一下默认的简单实现。</p>
 *
 */
public abstract class BaseAuthService implements IAuthService {

    public BaseAuthService() {
    }

    /**
     * 用户登录验证。为了真正实现灵活、高效和对象化的类继承，类中仅提供了基本的功能方法，
     * 相应的实现在各自应用类中，建议做成可配置类型。
     * @param strUserId 用户编码
     * @param strPassword 用户口令
     * @param strIp 用户登录IP地址
     * @return String 用户客户端会话Id
     * @throws ServiceException 用户登录、身份验证时出错的友好描述。
     */
    public String login(String strUserId, String strPassword, String strIp) throws ServiceException {
        String authInfo = null;
        if (strUserId != null && !"".equals(strUserId) && strPassword != null && !"".equals(strPassword))
        {
            AuthToken auth = userLogin(strUserId, strPassword, strIp);
            if (auth != null && auth.getYhdlm().equals(strUserId))
            {
                auth.setIp(strIp);
                //加入会话管理类中
                authInfo = WSSessionMgr.getInstance().addSessionByAuthToken(auth);
                WSSessionMgr.getInstance().addSessionByAuthToken(authInfo, auth);
                saveUserSessionToDb(authInfo, auth.getYhdlm(), strIp);
            }
            else
            {
                throw new ServiceException("用户名或口令错误！");
            }
        }
        else
        {
            throw new ServiceException("错误，用户名和口令不能为空！");
        }
        return authInfo;
    }

    /**
     * 用户注销。
     * @param strAuthInfo 用户会话ID标识
     * @throws ServiceException 用户注销处理时出错的友好描述。
     */
    public void logout(String strAuthInfo) throws ServiceException {
        AuthToken auth = getUserAuthToken(strAuthInfo);
        if (auth == null)
            auth = getUserAuthTokenFromDb(strAuthInfo);
        if (auth != null)
        {
            userLogout(auth.getYhdlm());
        }
        WSSessionMgr.getInstance().removeSession(strAuthInfo);
        removeUserSessionFromDb(strAuthInfo);
    }

    /**
     * 用户会话处理。
     * 根据用户会话ID，检察服务器端是否有该用户的身份信息；无则从数据库加载并加入会话。
     * @param strAuthInfo 用户身份标识。
     * @return boolean true身份认证处理成功，false身份认证处理失败。
     * @throws ServiceException 用户身份认证处理时出错的友好描述
     */
    public boolean handlerUserSession(String strAuthInfo) throws ServiceException {
        boolean bExist = WSSessionMgr.getInstance().checkSession(strAuthInfo);
        if (!bExist)
        {
            AuthToken auth = getUserAuthTokenFromDb(strAuthInfo);
            if (auth != null)
            {
                WSSessionMgr.getInstance().addSessionByAuthToken(strAuthInfo, auth);
                bExist = true;
            }
        }
        return bExist;
    }

    /**
     * 用户功能处理。根据用户会话身份信息，检察用户是否否有权限访问相关的功能菜单功能。
     * @param strAuthInfo 用户身份标识。
     * @param strYwid 业务功能标识。
     * @return boolean true处理成功，false处理失败。
     * @throws ServiceException 用户身份认证处理时出错的友好描述
     */
    public boolean handlerUserFunction(String strAuthInfo, String strYwid) throws ServiceException {
        AuthToken auth = getUserAuthToken(strAuthInfo);
        if (auth == null)
        {
            throw new ServiceException("错误，用户认证信息不存在！");
        }
        return verifyUserFunction(auth.getYhdlm(), strYwid);
    }

    /**
     * 用户来源IP处理。根据用户会话ID，检察用户会话的IP信息，且根据系统IP配置策略，
     * 确定用户是否可以进入系统。
     * @param strAuthInfo 用户身份标识。
     * @param strClientIP 用户来源IP地址。
     * @return boolean true处理成功，false处理失败。
     * @throws ServiceException 处理过程出错的友好描述
     */
    public boolean handlerUserIP(String strAuthInfo, String strClientIP) throws ServiceException {
        AuthToken auth = getUserAuthToken(strAuthInfo);
        if (auth == null)
        {
            throw new ServiceException("错误，用户认证信息不存在！");
        }
        if (strClientIP != null && !"".equals(strClientIP.trim()))
            auth.setIp(strClientIP);
        return verifyUserIp(auth.getYhdlm(), strClientIP);
    }

    /**
     * 检查用户功能菜单的权限。
     * @param strUserId 用户代码
     * @param strYwid 功能菜单id
     * @return boolean true处理成功，false处理失败。
     * @throws ServiceException 处理功能权限时出错的友好描述
     */
    protected boolean verifyUserFunction(String strUserId, String strYwid) throws ServiceException {
        return true;
    }

    /**
     * 处理用户授权IP处理。
     * @param strUserId 用户代码
     * @param strClientIP 用户来源IP地址
     * @return boolean true处理成功，false处理失败。
     * @throws ServiceException 处理授权IP时出错的友好描述
     */
    protected boolean verifyUserIp(String strUserId, String strClientIP) throws ServiceException {
        return true;
    }

    private Session getCurSession(String strAuthInfo) {
        Session _curSession = null;
        if (strAuthInfo != null)
        {
            _curSession = WSSessionMgr.getInstance().getSessionById(strAuthInfo);
            if (_curSession != null)
            {
                _curSession.touch();
            }
        }
        return _curSession;
    }

    private AuthToken getUserAuthToken(String strAuthInfo) {
        AuthToken userinfo = null;
        if (getCurSession(strAuthInfo) != null && getCurSession(strAuthInfo).get(strAuthInfo) != null)
        {
            userinfo = (AuthToken)getCurSession(strAuthInfo).get(strAuthInfo);
            userinfo.setLastaccesstime(StringUtils.getServiceTime());
        }
        return userinfo;
    }

    //抽象类工作方法

    /**
     * 用户登录验证。
     * @param strUserId 用户Id标识
     * @param strPassword 用户口令
     * @param strIp 用户登录IP地址
     * @return AuthToken 系统用户身份标识
     * @throws ServiceException 用户登录验证时出错的友好描述
     */
    public abstract AuthToken userLogin(String strUserId, String strPassword, String strIp) throws
            ServiceException;

    /**
     * 用户注销时的操作方法。
     * @param strUserId 用户Id标识
     * @throws ServiceException 用户注销时处理出错的友好描述。
     */
    protected void userLogout(String strUserId) throws ServiceException {
    }

    //以下方法针对性的操作，根据具体的类扩展实现类完成。

    /**
     * 从数据库中加载用户的会话信息（备份）。
     * @param strAuthInfo 用户会话标识
     * @return AuthToken 系统用户身份标识
     * @throws ServiceException 存取过程出错的友好描述
     */
    public AuthToken getUserAuthTokenFromDb(String strAuthInfo) throws ServiceException {
        return null;
    }

    /**
     * 将用户登录信息存入数据库（备份）。
     * @param strAuthInfo 用户身份标识
     * @param strUserId 用户Id
     * @param strIp 用户IP地址
     * @throws ServiceException 存储过程出错的友好描述
     */
    public void saveUserSessionToDb(String strAuthInfo, String strUserId, String strIp) throws
            ServiceException {
    }

    /**
     * 将数据库中用户的会话信息（备份）删除。
     * @param strAuthInfo 用户身份标识
     * @throws ServiceException 删除过程出错的友好描述
     */
    public void removeUserSessionFromDb(String strAuthInfo) throws ServiceException {
    }

    /**
     * 从数据库加载全部用户会话信息。
     * @return List 用户会话信息组
     * @throws ServiceException 加载过程出错的友好描述
     */
    public List getAllSessionMemoryFromDB() throws ServiceException {
        return null;
    }


}
