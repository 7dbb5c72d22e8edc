package com.selvelio.wsaction.security;

import java.io.Serializable;

/**
 * 登录用户的认证凭证信息
 */
public interface AuthToken extends Serializable {
    /**
     * 系统用户UID
     * @return 系统用户UID
     */
    public String getYhid();

    /**
     * 系统用户名
     * @return 系统用户名
     */
    public String getYhdlm();

    /**
     * 用户警员号
     * @return 用户警员号
     */
    public String getJyh();

    /**
     * 用户单位代码
     * @return 用户单位代码
     */
    public String getDwdm();

    /**
     * 用户姓名
     * @return 用户姓名
     */
    public String getYhxm();

    /**
     * 用户性别
     * @return 用户性别
     */
    public String getYhxb();

    /**
     * 系统职务
     * @return 系统职务
     */
    public String getYhzw();

    /**
     * 系统用户密码
     * @return 系统用户密码
     */
    public String getDlkl();

    /**
     * 用户密钥
     * @return 用户密钥
     */
    public String getYhmj();

    /**
     * 操作密钥
     * @return 操作密钥
     */
    public String getCzmj();

    /**
     * 用户状态
     * @return 用户状态
     */
    public String getYhzt();

    /**
     * 公民身份号码
     * @return 公民身份号码
     */
    public String getGmsfhm();

    /**
     * 用户IP地址
     * @return 用户当前IP
     */
    public String getIp();

    /**
     * 设置用户IP地址
     * @param ip 用户IP
     */
    public void setIp(String ip);

    /**
     * 用户最后访问时间
     * @return 用户最后访问时间
     */
    public String getLastaccesstime();

    /**
     * 设置用户最后访问时间
     * @param strDateTime 用户最后访问时间
     */
    public void setLastaccesstime(String strDateTime);

    /**
     * 客户端程序版本
     * @return 客户端程序版本
     */
    public String getClientversion();

    /**
     * 设置客户端程序版本
     * @param clientversion 客户端程序版本
     */
    public void setClientversion(String clientversion);

    /**
     * 用户凭证信息
     * @return 凭证信息
     */
    public String getAuthinfo();

    /**
     * 设置用户凭证信息
     * @param authinfo 用户凭证信息
     */
    public void setAuthinfo(String authinfo);

}
