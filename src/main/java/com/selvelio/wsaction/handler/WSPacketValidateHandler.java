/*
 * Checks that a request is a String holding XML whose root has packhead, control and data
 * children, with action, code and authinfo under control. The request is returned unchanged, so
 * the next handler gets the raw string and not the parsed document. Only the presence of these
 * elements is checked, not their text. The catch takes every Exception, including the
 * HandlerExceptions thrown inside the try. Callers therefore always see a new HandlerException
 * with code 301, with any more specific one attached as its cause.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;

import java.io.StringReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class WSPacketValidateHandler extends WSBaseHandler implements WSHandler {
    protected static Log _log = LogFactory.getLog(WSPacketValidateHandler.class);

    public WSPacketValidateHandler() {
        super();
    }

    public Object doHandler(Object objReqXml) throws HandlerException {
        try {
            // Null and non-String requests are rejected before any parsing.
            if (objReqXml == null ||
                (objReqXml != null && !(objReqXml instanceof String))) {
                throw new HandlerException(301);
            }
            String strReqXml = String.valueOf(objReqXml);

            //读取XML
            SAXReader reader = new SAXReader();
            // 请求包来自外部，不解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Malformed XML makes read throw, and that exception is wrapped with code 301 below.
            Document doc = reader.read(new StringReader(strReqXml));
            if (doc == null) {
                throw new HandlerException(301);
            }
            Element root = doc.getRootElement();
            if (root == null) {
                throw new HandlerException(301, "请求包没有根节点RootElement。",
                                           null);
            }
            // element returns the first direct child with that name, so these elements must sit
            // directly under the root.
            Element eHead = root.element("packhead");
            Element eControl = root.element("control");
            Element eData = root.element("data");
            if (eHead == null || eControl == null || eData == null) {
                throw new HandlerException(301,
                                           "请求包中的Xml Schema包描述结构错误！", null);
            }
            // These are looked up only under control; an authinfo elsewhere in the packet does not
            // count.
            Element eAction = eControl.element("action");
            Element eCode = eControl.element("code");
            Element eAuthInfo = eControl.element("authinfo");
            if (eAction == null || eCode == null || eAuthInfo == null) {
                throw new HandlerException(301,
                                           "通信包中缺少请求的功能点和用户认证信息！", null);
            }
            return objReqXml;
        } catch (Exception ex) {
            throw new HandlerException(301, ex);
        }
    }
}
