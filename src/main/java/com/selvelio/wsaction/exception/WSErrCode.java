/*
 * Holds the descriptions of the numeric error codes. It builds response codes by appending a
 * three-digit result code to the request's transaction code, where 000 means success.
 */
package com.selvelio.wsaction.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：WSErrCode.java
 * <p>
 * Title: 响应码与错误代码描述。响应码 = 请求交易码 + 三位结果码（000为成功，其它为错误代码）
 */
public class WSErrCode {
  /**成功结果码**/
  public static final int RESP_SUCCESS = 0;
  /**
   * Keys are autoboxed Integers, and getErrDesc boxes its int the same way, so lookups match.
   */
  private static Map _mapErrDesc = new HashMap();

  static {
    _mapErrDesc.put(206, "业务Action不存在或创建失败！");
    _mapErrDesc.put(301, "请求包结构校验失败！");
    _mapErrDesc.put(302, "用户会话不存在或已失效，非法操作用户！");
    _mapErrDesc.put(303, "认证信息校验失败！");
    _mapErrDesc.put(304, "功能授权校验失败，非法功能调用！");
    _mapErrDesc.put(305, "非法通信包，解析失败！");
    _mapErrDesc.put(306, "生成响应包失败！");
    _mapErrDesc.put(307, "保存日志失败！");
    _mapErrDesc.put(308, "生成错误响应包失败！");
    _mapErrDesc.put(309, "未实现的处理步骤！");
    _mapErrDesc.put(311, "通信包加密或解密失败！");
    _mapErrDesc.put(312, "非法登录IP！");
    _mapErrDesc.put(410, "读取包头节点失败！");
    _mapErrDesc.put(411, "读取控制节点失败！");
    _mapErrDesc.put(412, "读写单变量数据失败！");
    _mapErrDesc.put(414, "读写记录集数据失败！");
    _mapErrDesc.put(415, "读取包数据发生异常！");
    _mapErrDesc.put(419, "解析XML数据失败！");
    _mapErrDesc.put(420, "写入包头节点失败！");
    _mapErrDesc.put(421, "写入控制节点失败！");
    _mapErrDesc.put(422, "写入单变量节点失败！");
    _mapErrDesc.put(423, "写记录集包类型Class为空！");
    _mapErrDesc.put(424, "写入数据节点失败！");
    _mapErrDesc.put(429, "生成XML或保存包文件失败！");
    _mapErrDesc.put(499, "没有记录返回,创建响应空包异常！");
    _mapErrDesc.put(599, "业务层未处理捕捉异常！");
  }

  private WSErrCode() {
  }

  /**
   * 成功响应码
   * @param strActionCode 请求交易码
   * @return String 交易码+000
   */
  public static String getRespSuccessCode(String strActionCode) {
    return getRespErrCode(strActionCode, RESP_SUCCESS);
  }

  /**
   * 错误响应码
   * @param strActionCode 请求交易码，为空时只有结果码
   * @param iErrCode 错误代码
   * @return String 交易码+三位错误代码
   */
  public static String getRespErrCode(String strActionCode, int iErrCode) {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append(strActionCode == null ? "" : strActionCode);
    // %03d pads to three digits. For example, (TestAction, 302) gives TestAction302, (null, 305)
    // gives 305, and success gives TestAction000; a code of 1000 or more yields more than three
    // digits.
    strBuf.append(String.format("%03d", iErrCode));
    return strBuf.toString();
  }

  /**
   * 错误代码的标准描述
   * @param iErrCode 错误代码
   * @return String 描述，未定义的代码返回“未知错误”
   */
  public static String getErrDesc(int iErrCode) {
    Object objDesc = _mapErrDesc.get(iErrCode);
    // A code without an entry, such as 0, yields the unknown-error text rather than null.
    return objDesc == null ? "未知错误！" : String.valueOf(objDesc);
  }
}
