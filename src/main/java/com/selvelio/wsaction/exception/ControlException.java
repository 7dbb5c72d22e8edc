/*
 * Unchecked exception whose constructors all delegate to BaseException, so it has the same error
 * code, 599 unless given, and the same description fallback.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：ControlException.java
 */
 public class ControlException extends BaseException {
  public ControlException() {
    super();
  }

  public ControlException(String strMsg) {
    super(strMsg);
  }

  public ControlException(int iErrCode) {
    super(iErrCode);
  }

  public ControlException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public ControlException(int iErrCode, Throwable tCause) {
    super(iErrCode, tCause);
  }

  public ControlException(int iErrCode, String strMsg, Throwable tCause) {
    super(iErrCode, strMsg, tCause);
  }
}
