/*
 * Tests three utility areas: paging from PageControl, digests from DigestUtils, and settings read
 * through WSConfig and changed with Config.setProperty. The pages helper gathers a PageControl's
 * outputs into one array, and stdoutOf captures what a main method prints. Changed settings are
 * put back in finally blocks so later tests see the defaults.
 */
package com.selvelio.wsaction.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvelio.wsaction.common.codec.digest.DigestUtils;
import com.selvelio.wsaction.common.config.Config;
import com.selvelio.wsaction.common.config.WSConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class UtilitiesTest {

    /**
     * The six getters go in a fixed order: page count, resolved page, then first, previous, next
     * and last states.
     */
    private static String[] pages(String pagesize, String recordcount, String reqpageno) {
        PageControl pc = new PageControl(pagesize, recordcount, reqpageno);
        return new String[] {pc.getPagecount(), pc.getRespageno(), pc.getMovefirst(), pc.getMoveprev(),
                pc.getMovenext(), pc.getMovelast()};
    }

    @Test
    public void testPageControlClampsThePage() {
        // 25 records at 10 per page round up to 3 pages, so the requested page 5 is clamped to 3
        // and next and last are disabled.
        assertEquals("[3, 3, , , disabled, disabled]", java.util.Arrays.toString(pages("10", "25", "5")));
        // Page 0 resolves to 1 for 20 records (2 pages), disabling first and previous.
        assertEquals("[2, 1, disabled, disabled, , ]", java.util.Arrays.toString(pages("10", "20", "0")));
        assertEquals("[3, 2, , , , ]", java.util.Arrays.toString(pages("10", "21", "2")));
    }

    private static String stdoutOf(Runnable main) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            main.run();
        } finally {
            // Restored in finally so a throwing main does not leave System.out redirected for
            // later tests.
            System.setOut(old);
        }
        // Trimming strips any trailing line break so the output compares to a bare value.
        return out.toString().trim();
    }

    @Test
    public void testDigests() {
        assertEquals("DMF1ucDxtqgxw5niaXcmYQ==", DigestUtils.md5Base64("a"));
        assertEquals("hvfkN/qlp/zhXR3cuerq6jd2Z7g=", DigestUtils.shaBase64("a".getBytes()));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", stdoutOf(() -> DigestUtils.main(new String[0])));
    }

    @Test
    public void testConfigReadsAndWritesSettings() {
        assertTrue(stdoutOf(() -> Config.main(new String[0])).endsWith("hz2004.properties"));
        assertEquals("file", WSConfig.getInsance().getLogSaveTo());
        assertEquals(null, WSConfig.getInsance().getEncodeXmlPacket());
        try {
            Config.setProperty("wsaction.log.runtime", "true");
            assertTrue(WSConfig.getInsance().getLogRunTime());
        } finally {
            // Reset so other tests read the runtime-log switch as off again.
            Config.setProperty("wsaction.log.runtime", "false");
        }
    }
}
