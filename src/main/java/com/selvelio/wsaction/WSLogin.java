package com.selvelio.wsaction;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote login service. The two-argument login takes the IP from the remote caller instead of from
 * an argument.
 */
public interface WSLogin extends Remote
{

  /**
   * 用户登录认证，返回AuthInfo标识
   * @param strUserId 用户标识
   * @param strPassword 用户密码
   * @param strIp 用户远程IP
   * @throws java.rmi.RemoteException 远程异常
   * @return 用户登录授权标识
   */
  public String login(String strUserId, String strPassword, String strIp) throws
      RemoteException;

  /**
   * 用户登录认证，返回AuthInfo标识,从远程客户端获取IP地址
   * @param strUserId 用户标识
   * @param strPassword 用户密码
   * @throws RemoteException 远程异常
   * @return 用户登录授权标识
   */
  public String login(String strUserId, String strPassword) throws
          RemoteException;

   /**
     * 用户登出认证
     * @param authinfo 用户标识
     * @throws RemoteException 远程异常
     */
  public void logout(String authinfo) throws RemoteException;
}
