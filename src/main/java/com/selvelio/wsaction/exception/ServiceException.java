/*
 * Unchecked exception that hands each constructor form to BaseException, so it keeps the error
 * code, 599 when none is given, and the description fallback.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：ServiceException.java
 */
 public class ServiceException extends BaseException {
  public ServiceException() {
    super();
  }

  public ServiceException(String strMsg) {
    super(strMsg);
  }

  public ServiceException(int iErrCode) {
    super(iErrCode);
  }

  public ServiceException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public ServiceException(int iErrCode, Throwable tCause) {
    super(iErrCode, tCause);
  }

  public ServiceException(int iErrCode, String strMsg, Throwable tCause) {
    super(iErrCode, strMsg, tCause);
  }
}
