/*
 * Wraps another WSHandler and hands every doHandler call straight to it, returning its result; it
 * adds no processing of its own, so it can stand wherever a WSHandler is expected.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSHandlerDecorator.java
 * <p>
 * Title: WS业务处理的装饰类
 */
 public class WSHandlerDecorator extends WSBaseHandler implements WSHandler {

  protected static Log _log = LogFactory.getLog(WSHandlerDecorator.class);
  /**真实的处理对象**/
  private WSHandler _handler;

  /**
   * 构造子
   * @param realHandler：真实的WSHandler接口实现对象
   */
  public WSHandlerDecorator(WSHandler realHandler) {
    this._handler = realHandler;
  }

  /**
   * 实现真正作用的处理接口，此方法，方法体中此处只是简单聚合其他的功能接口
   * 具体的doHandler功能有具体的处理类实现完成
   * @param objRequstPacket Object：处理对象
   * @throws HandlerException：异常接口
   * @return Object：具体处理结果或者某一中间结果
   */
  public Object doHandler(Object objRequstPacket) throws HandlerException {
    try {
      // A null handler given to the constructor makes this throw NullPointerException, which
      // passes through unwrapped like any unchecked exception.
      return _handler.doHandler(objRequstPacket);
    }
    catch (HandlerException ex) {
      throw ex;
    }
  }
}
