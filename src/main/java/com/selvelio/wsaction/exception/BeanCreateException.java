/*
 * A distinct exception type under BaseException that adds no state or behavior; each of its six
 * constructors passes its message, integer error code and cause unchanged to the matching
 * BaseException constructor.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：BeanCreateException.java
 */
public class BeanCreateException extends BaseException {
    public BeanCreateException() {
        super();
    }

    public BeanCreateException(String strMsg) {
        super(strMsg);
    }

    public BeanCreateException(int iErrCode) {
        super(iErrCode);
    }

    public BeanCreateException(String strMsg, Throwable tCause) {
        super(strMsg, tCause);
    }

    public BeanCreateException(int iErrCode, Throwable tCause) {
        super(iErrCode, tCause);
    }

    public BeanCreateException(int iErrCode, String strMsg, Throwable tCause) {
        super(iErrCode, strMsg, tCause);
    }
}
