/*
 * Passes a TPacket request through only when AuthServiceProxy.handlerUserIP accepts the packet's
 * client IP for its auth info, and returns that same packet. Null or non-TPacket input, a rejected
 * IP and any failure during the check all end in HandlerException code 312.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.service.AuthServiceProxy;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSIPHandler.java
 */
 public class WSIPHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSIPHandler.class);
  public WSIPHandler() {
    super();//缺省无参数构造子
  }

  /**
   * 判断请求包中的IP地址与认证中心认证记录中的登录IP地址是否相符
   * @param objRequstPacket：请求包
   * @throws HandlerException：处理异常
   * @return Object：判断后的包
   */
  public Object doHandler(Object objRequstPacket) throws HandlerException {
    if(objRequstPacket==null
        ||
        objRequstPacket != null &&
        !(objRequstPacket instanceof TPacket)
        ){
      throw new HandlerException(312, "请求包为空或类型不相符！", null);
    }

    try {
      //取请求参数中的IP地址
      TPacket packReq = (TPacket) objRequstPacket;
      String strAuthInfo = packReq.getAuthinfo();
      String strClientIP = packReq.getClientip();
      //调用认证代理类，对认证记录中的ip进行判断
      if (AuthServiceProxy.getInstance().handlerUserIP(strAuthInfo,
          strClientIP)) {
        //判断通过
        return objRequstPacket;
      }
      else {
        //判断失败，返回错误信息
        throw new HandlerException(312, "非法登录IP！", null);
      }
    }
    catch (Exception _ex) {
      // The rejection thrown above with its message is also caught here, so callers get a code 312
      // exception carrying it only as the cause.
      throw new HandlerException(312, _ex);
    }
  }
}
