/*
 * Decodes a Base64 request string into plain text; doHandler returns the decoded string, and the
 * private decryptXmlPacket inflates zlib-deflated text. Null or non-String input and any decoding
 * failure end in HandlerException code 311.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSDecryptHandler.java
 */
 public class WSDecryptHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSDecryptHandler.class);
  public WSDecryptHandler() {
    super();//缺省无参数构造子
  }
  /**
   * 解码web接口接收的请求包
   * @param objRequstPacket：接入的用户请求包
   * @return Object：转换后的Object
   * @throws HandlerException：处理异常
   */
  public Object doHandler(Object objRequstPacket) throws HandlerException {
    if(objRequstPacket==null
        ||
        objRequstPacket != null &&
        !(objRequstPacket instanceof String)
        ){
      throw new HandlerException(311);
    }

    String strReqXml = null;
    try {
      // getBytes and new String both use the platform default charset, so the decoded bytes are
      // read as text in that charset; every 4 Base64 characters yield up to 3 bytes, so 8
      // characters with one '=' pad give 5 bytes.
      strReqXml = new String(Base64.decodeBase64(
          String.valueOf(objRequstPacket).getBytes()));
      return strReqXml;
    }
    catch (Exception _ex) {
      throw new HandlerException(311, _ex);
    }
  }


  /**
   * 解密请求包
   * @param strReqXml：未解密的请求包
   * @return String：解密后的XML包
   */
  private String decryptXmlPacket(String strReqXml)throws HandlerException {
    String strRet = "";
    // The input string's bytes, taken in the default charset, must form a zlib stream; otherwise
    // reading throws an IOException, which is rewrapped as code 311.
    try {
      //当前解密方式为解压缩
      InflaterInputStream iis = new InflaterInputStream(new
          ByteArrayInputStream(strReqXml.getBytes()));
      ByteArrayOutputStream bos = new ByteArrayOutputStream(20480);
      for (int j; (j = iis.read()) != -1; ) {
        bos.write(j);
      }
      iis.close();
      strRet = bos.toString();
    }
    catch (IOException _ex) {
      throw new HandlerException(311, _ex);
    }
    return strRet;
  }
}
