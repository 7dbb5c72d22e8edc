package com.selvelio.wsaction;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote entry point: takes request XML and returns response XML.
 */
public interface WSController extends Remote
{

    /**
     * 执行客户端传递的请求
     * 返回结果集XML格式
     * @param strReqXml 执行请求XML格式
     * @throws RemoteException 远程异常
     * @return 结果集XML
     */
    public String execute(String strReqXml) throws RemoteException;
}
