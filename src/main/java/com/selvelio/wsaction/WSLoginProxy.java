/*
 * Serves the WSLogin interface by forwarding each login and logout call to a WSLoginImpl created
 * in the constructor, returning its authinfo string unchanged. buildLoginReturnXml can wrap an
 * authinfo and a description into a small GBK-encoded login XML document.
 */
package com.selvelio.wsaction;

import com.selvelio.wsaction.common.xml.XmlUtils;
import com.selvelio.wsaction.exception.UnAuthException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class WSLoginProxy implements WSLogin {
    protected static Log _log = LogFactory.getLog(WSLoginProxy.class);
    private WSLogin _wslogin;
    private final static String TAG_LOGIN_LOGIN = "login";
   	private final static String TAG_LOGIN_AUTHINFO = "authinfo";
   	private final static String TAG_LOGIN_DESCRIPTION = "description";

    private void initLogin(){
        _wslogin = new WSLoginImpl();

    }
    public WSLoginProxy(){
        this.initLogin();
    }

    public String login(String strUserId, String strPassword,String strIp) throws
            RemoteException {
        String strAuthInfo = "";
        try {
            strAuthInfo = _wslogin.login(strUserId,strPassword,strIp);
         }
        catch (UnAuthException ex) {
            throw ex;
        }

        return strAuthInfo;

    }

    public String login(String strUserId, String strPassword) throws RemoteException {
        String strAuthInfo = "";
        try {
            // Without an IP argument, the delegate fills in the address from
            // AxisUtils.getRemoteIP().
            strAuthInfo = _wslogin.login(strUserId,strPassword);
         }
        catch (UnAuthException ex) {
            throw ex;
        }

        return strAuthInfo;
    }

    /**
     * Produces a login element with an authinfo child and a description child whose text sits in a
     * CDATA section; null values become empty text and both values are trimmed. If building or
     * serializing fails, the exception is swallowed and an empty string is returned.
     */
    private String buildLoginReturnXml(String strAuthInfo, String strDescription) {
        String strXml = "";
        try {
            // 构建XML
            Document doc = DocumentHelper.createDocument();
            // 添加根结点
            Element eLogin = DocumentHelper.createElement(TAG_LOGIN_LOGIN);
            // 标识
            eLogin.addElement(TAG_LOGIN_AUTHINFO).setText( (strAuthInfo == null ?
                "" :strAuthInfo.trim()));
            // 描述结点
            Element eDescription = DocumentHelper.createElement(TAG_LOGIN_DESCRIPTION);
            // CDATA keeps markup characters in the description from being parsed as XML.
            CDATA aData = DocumentHelper.createCDATA("");
            aData.setText((strDescription == null?"":
                          strDescription.trim()));
            eDescription.add(aData);
            eLogin.add(eDescription);
            doc.add(eLogin);
            // 返回XML的字符串
            strXml = XmlUtils.toXML(doc, "GBK");
        }
        catch (Exception ex) {
        }
    return strXml;
    }

    public void logout(String authinfo) throws RemoteException {
        // Unlike the login methods, logout is forwarded with no catch block.
        _wslogin.logout(authinfo);
    }
}
