/*
 * Unchecked exception carrying a numeric error code, 599 unless one is given, and an optional
 * transaction code. When no message text was given, the message comes from WSErrCode's description
 * for the code.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：BaseException.java
 * <p>
 * Title: 所有异常的基类（非受检异常），带错误代码和出错的交易码
 */
public class BaseException extends RuntimeException {
  /**未指定错误代码时按业务层未处理异常处理**/
  private int errcode = 599;
  /**出错请求的交易码，生成错误响应包时使用**/
  private String actioncode = null;

  public BaseException() {
    super();
  }

  public BaseException(String strMsg) {
    super(strMsg);
  }

  public BaseException(int iErrCode) {
    // Passing a null message is what lets getErrmsg fall back to the standard description, so new
    // BaseException(302) reports the description stored for 302.
    this(iErrCode, null, null);
  }

  public BaseException(String strMsg, Throwable tCause) {
    super(strMsg, tCause);
  }

  public BaseException(int iErrCode, Throwable tCause) {
    this(iErrCode, null, tCause);
  }

  public BaseException(int iErrCode, String strMsg, Throwable tCause) {
    super(strMsg, tCause);
    this.errcode = iErrCode;
  }

  public int getErrcode() {
    return errcode;
  }

  /**
   * 错误描述：构造时给出的描述，未给出时取错误代码的标准描述
   * @return String
   */
  public String getErrmsg() {
    String strMsg = super.getMessage();
    return (strMsg == null || strMsg.equals("")) ? WSErrCode.getErrDesc(errcode) : strMsg;
  }

  /**
   * Routing getMessage through getErrmsg makes toString and logs show the fallback description
   * too.
   */
  public String getMessage() {
    return getErrmsg();
  }

  public String getActioncode() {
    return actioncode;
  }

  public void setActioncode(String actioncode) {
    this.actioncode = actioncode;
  }
}
