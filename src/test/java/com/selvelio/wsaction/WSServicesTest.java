/*
 * Runs the login and execute services in process through WSLoginProxy and WSControllerProxy. The
 * tests log in, send request packets built by requestXml, and check the response data and the
 * control code, which is the request's code followed by a three-digit result. Sessions live in the
 * shared WSSessionMgr, so a logout or a stored session loaded in one test acts on the same map the
 * controller reads. The last test switches the service-helper class through Config and restores
 * it.
 */
package com.selvelio.wsaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selvelio.wsaction.common.config.Config;
import com.selvelio.wsaction.security.impl.AuthTokenImpl;
import com.selvelio.wsaction.service.AuthServiceProxy;
import com.selvelio.wsaction.service.ServiceLocator;
import com.selvelio.wsaction.service.impl.DefaultAuthService;
import com.selvelio.wsaction.service.impl.DefaultServiceHelper;
import com.selvelio.wsaction.servlet.WsActionCodeServlet;
import com.selvelio.wsaction.session.httpsession.WSSessionMgr;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Collections;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

/**
 * Login, logout and execute through the service classes that Axis serves.
 */
public class WSServicesTest {

    /** A request packet as clients send it. */
    static String requestXml(String code, String authinfo, String vardata) {
        // The code and authinfo are pasted in unescaped and vardata goes in raw, so vardata must
        // be a well-formed XML fragment or empty.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><packet>"
                + "<packhead><ver>1.00</ver><datetime>2026-12-17 10:00:00</datetime></packhead>"
                + "<control><action>request</action><code>" + code + "</code><authinfo>" + authinfo
                + "</authinfo><clientip>127.0.0.1</clientip></control>"
                + "<data><vardata>" + vardata + "</vardata></data></packet>";
    }

    /**
     * Request variables for TestAction: two ids and a criterion asking for the first page of 20
     * rows.
     */
    static final String TEST_VARDATA = "<RybdID>7</RybdID><SbhjywID>8</SbhjywID><RyxxHqXQL><xql-criterion>"
            + "<xql-page><pageoffset>0</pageoffset><pagesize>20</pagesize></xql-page></xql-criterion></RyxxHqXQL>";

    static Element control(String respXml) throws Exception {
        return DocumentHelper.parseText(respXml).getRootElement().element("control");
    }

    static String vardata(String respXml, String name) throws Exception {
        Element eVar = DocumentHelper.parseText(respXml).getRootElement().element("data").element("vardata");
        // Null when the response has no vardata element or no child of that name.
        return eVar == null || eVar.element(name) == null ? null : eVar.element(name).getText();
    }

    private String login() throws RemoteException {
        String auth = new WSLoginProxy().login("tester", "secret", "127.0.0.1");
        assertTrue(auth != null && auth.length() > 0);
        return auth;
    }

    @Test
    public void testActionRunsAndReturnsVarsAndRecordSet() throws Exception {
        String resp = new WSControllerProxy().execute(requestXml("TestAction", login(), TEST_VARDATA));
        assertEquals("TestAction000", control(resp).elementText("code"));
        assertEquals("1", vardata(resp, "Hjywid"));
        assertEquals("1", vardata(resp, "Hhnbid"));
        Element eRs = DocumentHelper.parseText(resp).getRootElement().element("data").element("rsdata").element("rs");
        assertEquals("RyxxList", eRs.attributeValue("name"));
        // The rs element's text is itself an XML data packet with METADATA field definitions and
        // ROWDATA rows, and it is parsed again below.
        assertEquals("3", eRs.attributeValue("recordcount"));
        Document cds = DocumentHelper.parseText(eRs.getText());
        assertEquals(3, cds.getRootElement().element("ROWDATA").elements("ROW").size());
        assertEquals("张三", ((Element) cds.getRootElement().element("ROWDATA").elements("ROW").get(0)).attributeValue("xm"));
        // Each name is appended with a trailing space, so a check for a name plus a space does not
        // pass on a longer field that merely begins with it.
        StringBuffer fields = new StringBuffer();
        for (Object f : cds.getRootElement().element("METADATA").element("FIELDS").elements("FIELD")) {
            fields.append(((Element) f).attributeValue("attrname")).append(' ');
        }
        for (String name : new String[] {"id", "gmsfhm", "xm", "xb", "csrq"}) {
            assertTrue(fields.toString(), fields.toString().contains(name + " "));
        }
    }

    @Test
    public void testDefaultActionReturnsOnlyTheSuccessCode() throws Exception {
        String resp = new WSControllerProxy().execute(requestXml("DefaultWsAction", login(), ""));
        assertEquals("DefaultWsAction000", control(resp).elementText("code"));
        // The default action writes no variables, so the response has no vardata element at all.
        assertNull(DocumentHelper.parseText(resp).getRootElement().element("data").element("vardata"));
    }

    @Test
    public void testFaultsBecomeErrorPackets() throws Exception {
        // An authinfo with no session yields result 302 and a non-empty error description.
        String resp = new WSControllerProxy().execute(requestXml("TestAction", "no-such-session", TEST_VARDATA));
        assertEquals("TestAction302", control(resp).elementText("code"));
        assertTrue(vardata(resp, "errdesc").length() > 0);

        String auth = login();
        resp = new WSControllerProxy().execute(requestXml("NoSuchAction", auth, ""));
        // An action code with no bean behind it yields 206.
        assertEquals("NoSuchAction206", control(resp).elementText("code"));

        // A non-numeric id makes the action fail with an exception it does not handle, which is
        // reported as 599.
        resp = new WSControllerProxy().execute(requestXml("TestAction", auth, "<RybdID>abc</RybdID>"));
        assertEquals("TestAction599", control(resp).elementText("code"));
        assertEquals("业务层未处理捕捉异常", vardata(resp, "errdesc"));

        // A packet that cannot be parsed has no readable transaction code, so the response code is
        // the bare 305.
        resp = new WSControllerProxy().execute("<packet><control>");
        assertEquals("305", control(resp).elementText("code"));
        assertEquals("非法通信包，解析失败！", vardata(resp, "errdesc"));
    }

    @Test
    public void testEmptyPasswordIsRefused() {
        try {
            new WSLoginProxy().login("tester", "", "127.0.0.1");
            fail("login with an empty password");
        } catch (RemoteException ex) {
            // The refusal reaches the caller as a RemoteException carrying the message text.
            assertTrue(ex.getMessage(), ex.getMessage().contains("错误，用户名和口令不能为空！"));
        }
    }

    @Test
    public void testLogoutEndsTheSession() throws Exception {
        String auth = login();
        // Logout removes the session, so the same authinfo then gets 302.
        new WSLoginProxy().logout(auth);
        String resp = new WSControllerProxy().execute(requestXml("DefaultWsAction", auth, ""));
        assertEquals("DefaultWsAction302", control(resp).elementText("code"));
    }

    @Test
    public void testStartUpCreatesLogsAndLoadsStoredSessions() throws Exception {
        // Servlet start-up must leave a logs directory relative to the working directory.
        new WsActionCodeServlet().init();
        assertTrue(new File("logs").isDirectory());

        AuthTokenImpl stored = new AuthTokenImpl("1", "stored", "pwd");
        stored.setAuthinfo("stored-session-1");
        // The stored token is registered under its own authinfo, so a request with that id
        // succeeds without any login.
        WSSessionMgr.getInstance().loadSessionsFromDb(Collections.singletonList(stored));
        String resp = new WSControllerProxy().execute(requestXml("DefaultWsAction", "stored-session-1", ""));
        assertEquals("DefaultWsAction000", control(resp).elementText("code"));
    }

    /** A replacement helper named in the settings. */
    public static class OtherServiceHelper extends DefaultServiceHelper {
    }

    @Test
    public void testServiceImplementationsComeFromTheSettings() {
        assertTrue(AuthServiceProxy.getInstance() instanceof DefaultAuthService);
        // An exact class check is used here, since the subclass below would also pass instanceof.
        assertTrue(ServiceLocator.getServiceHelper().getClass() == DefaultServiceHelper.class);
        String key = "wsaction.service.servicehelper";
        try {
            // ServiceLocator reads the key on every call, so the change applies at once; the
            // finally block puts the default back for the other tests.
            Config.setProperty(key, OtherServiceHelper.class.getName());
            assertTrue(ServiceLocator.getServiceHelper() instanceof OtherServiceHelper);
        } finally {
            Config.setProperty(key, DefaultServiceHelper.class.getName());
        }
    }
}
