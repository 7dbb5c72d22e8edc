/*
 * Turns a response TPacket into its XML string via saveToXml and returns that string. Null or
 * non-TPacket input, a null or empty XML result, and any exception during serialization all end in
 * HandlerException code 306.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSBuildPacketHandler.java
 */
 public class WSBuildPacketHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSBuildPacketHandler.class);
  public WSBuildPacketHandler() {
    super();//缺省无参数构造子
  }

  /**
   * 根据执行结果转化为XML输出字符串
   * @param objResponsePacket：执行结果包
   * @return Object：转换后的Object对象
   * @throws HandlerException ：处理异常
   */
  public Object doHandler(Object objResponsePacket) throws HandlerException {
    if(objResponsePacket==null
        ||
        objResponsePacket != null &&
        !(objResponsePacket instanceof TPacket)
        ){
      throw new HandlerException(306);
    }

    String strRespXml = null;
    try {
      TPacket pResp = (TPacket) objResponsePacket;
      strRespXml = pResp.saveToXml();
      if (strRespXml == null || strRespXml.equals("")) {
        throw new HandlerException(306, "返回的包为空包！", null);
      }
      return strRespXml;
    }
    catch (Exception _ex) {
      // The empty-result exception thrown above is caught here too and comes out as the cause of a
      // new code 306 exception.
      throw new HandlerException(306, _ex);
    }
  }
}
