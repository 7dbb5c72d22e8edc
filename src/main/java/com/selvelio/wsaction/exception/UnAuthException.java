/*
 * A distinct exception type under BaseException with no state of its own; each of its six
 * constructors forwards message, integer error code and cause unchanged to the matching
 * BaseException constructor.
 */
package com.selvelio.wsaction.exception;

/**
 *
 * <p>Title: 未认证错误</p>
 */
 public class UnAuthException extends BaseException {
   public UnAuthException() {
    super();
  }

  public UnAuthException(String strMsg) {
    super(strMsg);
  }

  public UnAuthException(int iErrCode) {
    super(iErrCode);
  }

  public UnAuthException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public UnAuthException(int iErrCode, Throwable tCause) {
    super(iErrCode, tCause);
  }

  public UnAuthException(int iErrCode, String strMsg, Throwable tCause) {
    super(iErrCode, strMsg, tCause);
  }
}
