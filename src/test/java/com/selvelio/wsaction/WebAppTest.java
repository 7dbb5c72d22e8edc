/*
 * Starts the web application in an embedded Jetty bound to the loopback address on a port the
 * system picks. It then drives the login and controller services with hand-written SOAP 1.1
 * envelopes over HttpURLConnection. The server is started once before all tests of the class and
 * stopped after them.
 */
package com.selvelio.wsaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvelio.wsaction.session.httpsession.WSSessionMgr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web app in an embedded Jetty on a free localhost port, called with SOAP 1.1 as curl does.
 */
public class WebAppTest {
    private static Server server;
    private static String services;

    @BeforeClass
    public static void startServer() throws Exception {
        // Paths resolve against the basedir system property, or against the parent directory when
        // that property is unset.
        File basedir = new File(System.getProperty("basedir", ".."));
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port, and the real port is read after start.
        connector.setPort(0);
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext(new File(basedir, "src/main/webapp").getPath(), "/");
        webapp.setExtraClasspath(new File(basedir, "target/classes").getPath());
        // Parent-first loading makes the webapp use the test's own copies of classes found on both
        // class paths. Static state such as WSSessionMgr is therefore shared, which lets the test
        // inspect sessions the service created.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        services = "http://127.0.0.1:" + connector.getLocalPort() + "/services/";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Calls an operation; returns the text of its return element, null for a void one. */
    private static String call(String service, String operation, String... args) throws Exception {
        StringBuffer envelope = new StringBuffer("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><ns1:" + operation + " xmlns:ns1=\"urn:" + service + "\">");
        for (int i = 0; i < args.length; i++) {
            // Arguments become arg0, arg1 and so on, each inside CDATA so that request XML travels
            // without escaping.
            envelope.append("<arg" + i + "><![CDATA[").append(args[i]).append("]]></arg" + i + ">");
        }
        envelope.append("</ns1:" + operation + "></soapenv:Body></soapenv:Envelope>");
        HttpURLConnection con = (HttpURLConnection) new URL(services + service).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // SOAP 1.1 over HTTP needs a SOAPAction header; an empty quoted value names no particular
        // action.
        con.setRequestProperty("SOAPAction", "\"\"");
        con.getOutputStream().write(envelope.toString().getBytes("UTF-8"));
        // A SOAP fault comes back with a status other than 200 and fails here.
        assertEquals(200, con.getResponseCode());
        InputStream in = con.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        // The first child of Body is the operation's response element, and its first child, if
        // any, holds the return value.
        Element eResponse = (Element) DocumentHelper.parseText(out.toString("UTF-8")).getRootElement()
                .element("Body").elements().get(0);
        return eResponse.elements().isEmpty() ? null : ((Element) eResponse.elements().get(0)).getText();
    }

    @Test
    public void testLoginExecuteLogoutOverSoap() throws Exception {
        // No IP argument is passed here; the next assertion shows the session recorded the address
        // the request came from.
        String auth = call("WSLogin", "login", "lisi", "secret");
        assertTrue(auth.length() > 0);
        assertEquals("127.0.0.1", WSSessionMgr.getInstance().getAuthTokenById(auth).getIp());

        String resp = call("WSController", "execute",
                WSServicesTest.requestXml("TestAction", auth, WSServicesTest.TEST_VARDATA));
        assertEquals("TestAction000", WSServicesTest.control(resp).elementText("code"));
        Element eRs = DocumentHelper.parseText(resp).getRootElement().element("data").element("rsdata").element("rs");
        assertEquals("RyxxList", eRs.attributeValue("name"));
        assertEquals("3", eRs.attributeValue("recordcount"));

        // Logout returns nothing, so call yields null.
        call("WSLogin", "logout", auth);
        resp = call("WSController", "execute",
                WSServicesTest.requestXml("TestAction", auth, WSServicesTest.TEST_VARDATA));
        assertEquals("TestAction302", WSServicesTest.control(resp).elementText("code"));
    }
}
