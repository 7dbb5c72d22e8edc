/*
 * Unchecked exception that passes each of its constructor forms straight to BaseException. It
 * therefore carries the same error code, 599 by default, and the same message fallback.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：ActionException.java
 */
 public class ActionException extends BaseException {
  public ActionException() {
    super();
  }

  public ActionException(String strMsg) {
    super(strMsg);
  }

  public ActionException(int iErrCode) {
    super(iErrCode);
  }

  public ActionException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public ActionException(int iErrCode, Throwable tCause) {
    super(iErrCode, tCause);
  }

  public ActionException(int iErrCode, String strMsg, Throwable tCause) {
    super(iErrCode, strMsg, tCause);
  }
}
