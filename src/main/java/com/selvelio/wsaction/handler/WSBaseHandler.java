/*
 * Abstract root for the handlers in this package: it implements WSHandler by leaving doHandler to
 * each subclass and supplies a static commons-logging logger, which subclasses that declare their
 * own _log hide.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSBaseHandler.java
 * <p>
 * Title:Server对外提供WebService接口，对业务处理的Handler基类
 */
 public abstract class WSBaseHandler  implements WSHandler{
  protected static Log _log = LogFactory.getLog(WSBaseHandler.class);
  /**
   * 空构造子
   */
  public WSBaseHandler() {}


  /**
   * 策略方法，业务子类必须实现具体方法
   * @param objRequstPacket Object
   * @throws HandlerException
   * @return Object
   */
  public abstract Object doHandler(Object objRequstPacket) throws
      HandlerException;
}
