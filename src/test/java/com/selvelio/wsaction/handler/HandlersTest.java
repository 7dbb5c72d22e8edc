/*
 * Runs single handlers through doHandler and checks either the object returned or the code of the
 * HandlerException thrown. The errcode helper turns an expected failure into its code and fails
 * the test when nothing is thrown. Packet validation, Base64 encoding and decoding, and
 * authentication behind WSHandlerDecorator each get one test. Logging is tested under different
 * Config settings, and the saving switch is turned off again in finally.
 */
package com.selvelio.wsaction.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selvelio.wsaction.common.config.Config;
import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.type.PacketUtil;
import com.selvelio.wsaction.type.TPacket;

import java.io.File;

import org.junit.Test;

/**
 * The handlers offered for custom chains.
 */
public class HandlersTest {

    private static int errcode(WSHandler handler, Object input) {
        try {
            handler.doHandler(input);
        } catch (HandlerException ex) {
            return ex.getErrcode();
        }
        fail("no HandlerException");
        // Not reached, because fail throws; the return only lets the method compile.
        return 0;
    }

    @Test
    public void testPacketValidation() {
        WSHandler handler = new WSPacketValidateHandler();
        String ok = "<packet><packhead/><control><action/><code/><authinfo/></control><data/></packet>";
        assertSame(ok, handler.doHandler(ok));
        // Missing authinfo, missing packhead, non-XML text and null input all give the same code,
        // 301.
        assertEquals(301, errcode(handler, "<packet><packhead/><control><action/><code/></control><data/></packet>"));
        assertEquals(301, errcode(handler, "<packet><control><action/><code/><authinfo/></control><data/></packet>"));
        assertEquals(301, errcode(handler, "not xml"));
        assertEquals(301, errcode(handler, null));
    }

    @Test
    public void testBase64RoundTrip() {
        String xml = "<packet><data>数据</data></packet>";
        Object encoded = new WSEncryptHandler().doHandler(xml);
        // getBytes uses the platform default charset, so for the non-ASCII text the expected value
        // depends on that charset.
        assertEquals(new String(org.apache.commons.codec.binary.Base64.encodeBase64(xml.getBytes())), encoded);
        assertEquals(xml, new WSDecryptHandler().doHandler(encoded));
        // A plain Object instead of encoded text is rejected with 311.
        assertEquals(311, errcode(new WSDecryptHandler(), new Object()));
    }

    @Test
    public void testLogIsSavedWhenTheSettingsSaySo() {
        WSHandler handler = new WSLogHandler();
        File dir = new File("d:/respxml");
        // Counts the files in the log folder first, with a missing folder counted as zero, so
        // later checks compare changes rather than totals.
        int before = dir.isDirectory() ? dir.list().length : 0;
        assertSame("log", handler.doHandler("log"));
        // With saving off by default, the call returns its input and adds no file.
        assertEquals(before, dir.isDirectory() ? dir.list().length : 0);
        try {
            Config.setProperty("wsaction.log.issaved", "true");
            Config.setProperty("wsaction.log.saveto", "db");
            assertEquals(307, errcode(handler, "log"));
            Config.setProperty("wsaction.log.saveto", "file");
            assertSame("log", handler.doHandler("log"));
            handler.doHandler("log2");
            // Each of the two calls in file mode adds one file, hence before plus 2.
            assertEquals(before + 2, dir.list().length);
        } finally {
            Config.setProperty("wsaction.log.issaved", "false");
        }
    }

    @Test
    public void testAuthenticationAndDecoratorPassThrough() {
        TPacket packet = PacketUtil.getPacket();
        WSHandler handler = new WSHandlerDecorator(new WSAuthenticationHandler());
        // The decorator returns the same packet that passes authentication; a plain string instead
        // fails with 303.
        assertSame(packet, handler.doHandler(packet));
        assertEquals(303, errcode(handler, "not a packet"));
    }
}
