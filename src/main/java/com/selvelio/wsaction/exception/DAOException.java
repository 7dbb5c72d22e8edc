/*
 * Unchecked exception forwarding every constructor form to BaseException, inheriting its error
 * code, 599 by default, and its message fallback.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：DAOException.java
 */
 public class DAOException extends BaseException {
  public DAOException() {
    super();
  }

  public DAOException(String strMsg) {
    super(strMsg);
  }

  public DAOException(int iErrCode) {
    super(iErrCode);
  }

  public DAOException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public DAOException(int iErrCode, Throwable tCause) {
    super(iErrCode, tCause);
  }

  public DAOException(int iErrCode, String strMsg, Throwable tCause) {
    super(iErrCode, strMsg, tCause);
  }
}
