/*
 * Passes a TPacket request through only when AuthServiceProxy.handlerUserFunction approves its
 * auth info together with the code of its request, and returns the same packet. A null or
 * non-TPacket input, a refusal, or any other failure during the check ends in HandlerException
 * code 304.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.service.AuthServiceProxy;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSAuthorizationHandler.java
 */
 public class WSAuthorizationHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSAuthorizationHandler.class);

  public WSAuthorizationHandler() {
    super();//缺省无参数构造子
  }

  /**
   * 校验调用功能的合法性，客户端接入的用户不一定具有访问所有功能的权限
   * @param objReqXml：接入的用户请求包
   * @throws HandlerException：处理异常
   * @return Object：验证通过时返回原请求包
   */
  public Object doHandler(Object objReqXml) throws HandlerException {
    try {
      if (objReqXml == null ||
          objReqXml != null && !(objReqXml instanceof TPacket)) {
        throw new HandlerException(304);//请求包为空或者类型错误
      }

      //取出用户包中的授权信息字段值
      TPacket packReq = (TPacket) objReqXml;
      String strAuthInfo = packReq.getAuthinfo();
      //取出用户包中的交易码
      String strYwid = packReq.getRequest().getCode();
      //使用认证代理类对业务交易授权
      if (!AuthServiceProxy.getInstance().handlerUserFunction(strAuthInfo, strYwid)) {
        //功能授权失败
        throw new HandlerException(303, "非法功能调用！", null);
      }
      return objReqXml;
    }
    catch (Exception _ex) {
      // Every exception from the try, including the code 303 refusal above, is rewrapped here as
      // code 304 with the original as cause, so callers see only 304.
      throw new HandlerException(304, _ex);
    }
  }
}
