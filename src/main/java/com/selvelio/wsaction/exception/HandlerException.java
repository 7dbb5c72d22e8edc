/*
 * The exception type that the handlers in this package throw from doHandler; it adds no state, and
 * each of its six constructors forwards message, integer error code and cause to the matching
 * BaseException constructor.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：HandlerException.java
 */
 public class HandlerException extends BaseException {
  public HandlerException() {
    super();
  }

  public HandlerException(String strMsg) {
    super(strMsg);
  }

  public HandlerException(int iErrCode) {
    super(iErrCode);
  }

  public HandlerException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public HandlerException(int iErrCode, Throwable tCause) {
    super(iErrCode, tCause);
  }

  public HandlerException(int iErrCode, String strMsg, Throwable tCause) {
    super(iErrCode, strMsg, tCause);
  }
}
