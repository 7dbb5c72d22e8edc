/*
 * Turns a BaseException into an XML error response: it fills a packet from PacketUtil.getPacket
 * with a response code built by WSErrCode.getRespErrCode from the exception's action code and
 * error code, stores the error message under "errdesc", and returns the packet's XML string. Any
 * other input, an empty XML result or any failure while building ends in HandlerException code
 * 308.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.BaseException;
import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.exception.WSErrCode;
import com.selvelio.wsaction.type.PacketUtil;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSErrHandler.java
 */
 public class WSErrHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSErrHandler.class);

  public WSErrHandler() {
    super();//缺省无参数构造子
  }
  /**
   * 处理到标准错误响应包
   * @param objException：响应处理异常
   * @throws HandlerException：处理异常
   * @return Object：组合后的错误响应包
   */
  public Object doHandler(Object objException) throws HandlerException {
    String strRespXml = null;
    if(objException==null
       ||
        objException != null &&
        !(objException instanceof BaseException)
        ){
      // Null is rejected here as well, since null is never an instance of BaseException.
      throw new HandlerException(308, "", null);
    }
    try {
      BaseException ex = (BaseException) objException;
      TPacket _responsePacket = PacketUtil.getPacket();
      //对错误码进行封装
      _responsePacket.setCode(WSErrCode.getRespErrCode(ex.getActioncode(),
          ex.getErrcode()));
      _responsePacket.writeToVarData("errdesc", ex.getErrmsg());
      strRespXml = _responsePacket.saveToXml();
      if (strRespXml == null || strRespXml.equals("")) {
        throw new HandlerException(308, "生成的错误响应包为空！", null);
      }
      return strRespXml;
    }
    catch (Exception _ex) {
      throw new HandlerException(308, _ex);
    }
  }
}
