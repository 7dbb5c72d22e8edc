/*
 * A distinct exception type under BaseException with no state of its own; its six constructors
 * take nothing, a message, a code, a code with cause, a code with message and cause, or a message
 * with cause, and forward them unchanged.
 */
package com.selvelio.wsaction.exception;

/**
 *
 * <p>Title:结果不存在异常</p>
 */

public class ResultNotFoundException extends BaseException {
    public ResultNotFoundException() {
        super();//缺省无参数构造子
    }

    public ResultNotFoundException(String strMsg) {
        super(strMsg);//构造子，具有指定描述
    }

    public ResultNotFoundException(int iErrCode) {
        super(iErrCode);//构造子，具有指定错误代码
    }

    public ResultNotFoundException(int iErrCode, Throwable tCause) {
        super(iErrCode, tCause);//构造子，具有指定错误代码、详细异常信息
    }

    public ResultNotFoundException(int iErrCode, String strMsg, Throwable tCause) {
        super(iErrCode, strMsg, tCause);//构造子，具有指定错误代码、描述
        //和详细异常信息

    }
    public ResultNotFoundException(String message, Throwable cause) {
        super(message, cause);//构造子，具有指定描述和详细异常信息
    }
}
