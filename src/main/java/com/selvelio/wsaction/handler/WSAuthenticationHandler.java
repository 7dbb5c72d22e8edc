/*
 * Accepts a request only if it is a TPacket and returns that same object, reading none of its
 * fields; null or any other type fails with HandlerException code 303.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title: 校验客户端接入报文认证信息有效性</p>
 */
 public class WSAuthenticationHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSAuthenticationHandler.class);
  public WSAuthenticationHandler() {
    super();//缺省无参数构造子
  }
  /**
   * 校验客户端接入报文认证信息有效性(空实现)
   * @param objReqXml：接入的用户请求包
   * @throws HandlerException：处理过程中异常
   * @return Object：验证通过时返回原请求包
   */
  public Object doHandler(Object objReqXml) throws HandlerException {
    try {
      if (objReqXml == null ||
          objReqXml != null &&
          !(objReqXml instanceof TPacket)) {
        throw new HandlerException(303);//认证信息校验失败(请求包为空或者类型错误)
      }

      return objReqXml;
    }
    catch (Exception _ex) {
      // The catch also takes the code 303 exception thrown above, so a rejected request surfaces
      // as a code 303 exception wrapping another one as its cause.
      throw new HandlerException(303, _ex);//认证信息校验失败
    }
  }
}
