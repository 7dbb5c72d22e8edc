package com.selvelio.wsaction.service;

import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.security.AuthToken;

import java.util.List;

/**
 * <p>用户登录验证等服务对外接口</p>
 * <P>定义了登录验证方法以及必须实现的其它访问接口。</br>
 * 数据接口以及身份验证，必须为接口的实现，这主要由于组件编写人员本身无法知道企业的用户模型和权限模型，
 * 因而无法提供统一的用户身份验证校验和缺省实现，该部分最好由企业的应用人员后期进行实现，并通过类 
 * com.selvelio.wsaction.service.AuthServiceProxy输入或者替换到组件体系中。
 * </br>
 * <p>例：</p>
 * <pre>
 *              //
 *              // 开发或应用人员编写IAuthService的实现类。
 *              //
 *                public class WsServerAuthService extends BaseAuthService
 *                { 
 *                 ……
 *                }
 *              //          
 *              ……
 *              //  
 *                IAuthService a = AuthServiceProxy.getInstance();
 *                a.login(usercode, password, userip);
 *              //或:
 *                 com.XXX.AuthService.WsServerAuthService b = AuthServiceProxy.getInstance();
 *                 b.login(usercode, password, userip);
 *              ……
 * </pre>
 * 
 *
 */
public interface IAuthService {
    /**
     * 用户登录验证处理方法。当strUserId或strPassword为空或验证出错时，
     * 抛出wsaction.exception.ServiceException异常。
     * @param strUserId 用户代码
     * @param strPassword 用户口令
     * @param strIp 用户客户端IP地址
     * @return String 用户登录成功后的会话Id
     * @throws ServiceException 用户登录、验证过程出错。
     */
    public String login(String strUserId, String strPassword, String strIp) throws ServiceException;

    /**
     * 用户注销方法。
     * @param strAuthInfo 用户会话的认证信息
     * @throws ServiceException 用户注销时处理出错的友好描述
     */
    public void logout(String strAuthInfo) throws ServiceException;

    /**
     * 用户会话处理。根据用户会话ID，检察服务器端是否有该用户的身份信息。无则添加。
     * @param strAuthInfo 用户身份标识。
     * @return boolean true身份认证处理成功，false身份认证处理失败。
     * @throws ServiceException 用户身份认证处理时出错的友好描述
     */
    public boolean handlerUserSession(String strAuthInfo) throws ServiceException;

    /**
     * 用户来源IP处理。根据用户会话ID，检察用户会话的IP信息，且根据系统参数控制，确定用户是否可以进入系统。
     * @param strAuthInfo 用户身份标识。
     * @param strClientIP 用户来源IP地址。
     * @return boolean true处理成功，false处理失败。
     * @throws ServiceException 处理过程出错的友好描述
     */
    public boolean handlerUserIP(String strAuthInfo, String strClientIP) throws ServiceException;

    /**
     * 用户功能处理。根据用户会话身份信息，检察用户是否否有权限访问相关的功能菜单功能。
     * @param strAuthInfo 用户身份标识。
     * @param strYwid 业务功能标识。
     * @return boolean true处理成功，false处理失败。
     * @throws ServiceException 用户身份认证处理时出错的友好描述
     */
    public boolean handlerUserFunction(String strAuthInfo, String strYwid) throws ServiceException;

    /**
     * 从数据库加载全部用户会话信息。
     * @return List 用户会话信息组
     * @throws ServiceException 加载过程出错的友好描述
     */
    public List getAllSessionMemoryFromDB() throws ServiceException;

    /**
     * 从数据库加载用户会话信息。
     * @param strAuthInfo 用户会话Id
     * @return AuthToken 系统用户身份标识
     * @throws ServiceException 加载过程出错的友好描述
     */
    public AuthToken getUserAuthTokenFromDb(String strAuthInfo) throws ServiceException;

    /**
     * 将用户登录信息存入数据库（备份）。
     * @param strAuthInfo 用户身份标识
     * @param strUserId 用户Id
     * @param strIp 用户IP地址
     * @throws ServiceException 存储过程出错的友好描述
     */
    public void saveUserSessionToDb(String strAuthInfo, String strUserId, String strIp) throws
            ServiceException;

    /**
     * 将数据库中用户的会话信息（备份）删除。
     * @param strAuthInfo 用户身份标识
     * @throws ServiceException 删除过程出错的友好描述
     */
    public void removeUserSessionFromDb(String strAuthInfo) throws ServiceException;
}
