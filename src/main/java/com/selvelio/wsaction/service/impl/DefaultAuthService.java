package com.selvelio.wsaction.service.impl;

import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.security.AuthToken;
import com.selvelio.wsaction.security.impl.AuthTokenImpl;
import com.selvelio.wsaction.service.IAuthService;

/**
 * <p>登录验证等服务接口默认实现类。这里为了测试的方便而且作为应用的一种规范确定，
 * 对BaseAuthService类的用户登录验证方法进行了简单实现。</p>
 *
 */
public class DefaultAuthService extends BaseAuthService implements IAuthService {
    /**
     * 内置用户登录验证。默认所有用户都通过验证。
     * @param strUserId 用户代码
     * @param strPassword 用户口令
     * @param strIp 用户IP地址
     * @return AuthToken 系统用户身份标识
     * @throws ServiceException 用户登录验证时出错的友好描述
     */
    public AuthToken userLogin(String strUserId, String strPassword, String strIp) throws
            ServiceException {
        return new AuthTokenImpl("55500000", strUserId, strPassword); //只是为了非空，没其它含义
    }

}
