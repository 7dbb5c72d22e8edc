package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;

/**
 *
 * <p>Title: 实现具体职责处理的对象抽象，实现此接口的处理对象将负责WebService接口的某一具体职责的处理
 * </p>
 * <pre>
 * 适用对象：web Service业务接口处理接口
 * 类说明：具体的Handler基类
 *
 * 复杂度：简单
 * 状态管理 - 无
 * 主要设计模式 - 策略模式、模板模式
 * </pre>
 **/
 public interface WSHandler {

  /**
   * 处理某一请求， doHandler接口有序被调用，不同请求对象的某一特定处理规则为变化点，由各个具体处理类负责，相同的处理逻辑则归类到基类
   * @param objRequest Object
   * @throws HandlerException
   * @return Object
   */
  Object doHandler(Object objRequest) throws HandlerException;
}
