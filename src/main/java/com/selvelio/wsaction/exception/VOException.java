/*
 * A distinct exception type under BaseException that adds no state or behavior; each of its six
 * constructors passes its message, integer error code and cause unchanged to the matching
 * BaseException constructor.
 */
package com.selvelio.wsaction.exception;

/**
 * 类名称：VOException.java
 */
public class VOException extends BaseException {
    public VOException(int pErrCode, String pMsg, Throwable pThrowable) {
        super(pErrCode, pMsg, pThrowable);
    }

    public VOException(int pErrCode, Throwable pThrowable) {
        super(pErrCode, pThrowable);
    }

    public VOException() {
        super();
    }

    public VOException(String pMsg, Throwable pThrowable) {
        super(pMsg, pThrowable);
    }

    public VOException(int pErrCode) {
        super(pErrCode);
    }

    public VOException(String pMsg) {
      super(pMsg);
    }
}
