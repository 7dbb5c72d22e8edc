/*
 * Base64-encodes a response string and returns the result; the private encryptXmlPacket instead
 * deflates a string with zlib. Null or non-String input and any encoding failure end in
 * HandlerException code 311.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSEncryptHandler.java
 */
 public class WSEncryptHandler extends WSBaseHandler implements WSHandler {
  protected static Log _log = LogFactory.getLog(WSEncryptHandler.class);
  public WSEncryptHandler() {
    super();//缺省无参数构造子
  }
  /**
   * 加密处理响应包
   * @param objRequstPacket：响应字符串
   * @throws HandlerException：加密异常
   * @return Object：加密后的字符串
   */
  public Object doHandler(Object objRequstPacket) throws HandlerException {
    if(objRequstPacket==null
        ||
        objRequstPacket != null &&
        !(objRequstPacket instanceof String)
        ){
      throw new HandlerException(311);
    }
    String strRespXml = null;
    try {
      strRespXml = String.valueOf(objRequstPacket);
      // Encodes the default-charset bytes of the text; every 3 bytes become 4 Base64 characters,
      // so a 5-byte response becomes 8 characters ending in one '='.
      strRespXml = new String(Base64.encodeBase64(strRespXml.getBytes()));
      return strRespXml;
    }
    catch (Exception _ex) {
      throw new HandlerException(311, _ex);
    }
  }


  /**
   * 加密XML包
   * @param strRespXml：响应XML字符串
   * @return String：加密后的XML包
   */
  private String encryptXmlPacket(String strRespXml)throws HandlerException {
    String strRet = "";
    try {
      // 20480 is only the starting capacity; the buffer grows as needed for larger output.
      ByteArrayOutputStream bos = new ByteArrayOutputStream(20480);
      //当前加密方式为压缩
      DeflaterOutputStream dos = new DeflaterOutputStream(bos);
      dos.write(strRespXml.getBytes());
      dos.flush();
      // close finishes the deflate stream and writes its trailer, so bos holds the complete
      // compressed output only after this call.
      dos.close();
      strRet = bos.toString();
    }
    catch (IOException _ex) {
      throw new HandlerException(311, _ex);
    }
    return strRet;
  }
}
