/*
 * Passes a log object through unchanged and, when the configuration enables log saving, writes it
 * out according to the configured target. The target value is compared without case: "db" goes to
 * saveToDb, "file" goes to saveToFile, and any other value saves nothing. Every file save takes
 * the next number from one static counter shared by all instances and threads. A HandlerException
 * from a save keeps its own code, and any other exception is wrapped with code 307.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.common.FileUtils;
import com.selvelio.wsaction.common.config.WSConfig;
import com.selvelio.wsaction.exception.HandlerException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WSLogHandler extends WSBaseHandler implements WSHandler {
    protected static Log _log = LogFactory.getLog(WSLogHandler.class.getName());
    /**
     * incrementAndGet is atomic, so concurrent saves in the same second never get the same suffix;
     * the first suffix is 1.
     */
    private static final AtomicLong _lSeq = new AtomicLong();

    public WSLogHandler() {
        super();
    }

    public Object doHandler(Object objLog) throws HandlerException {
        try {
            if (isSaveEnabled()) {
                // If getLogSaveTo returns null, equalsIgnoreCase throws a NullPointerException,
                // which is wrapped with code 307.
                if (WSConfig.getInsance().getLogSaveTo().equalsIgnoreCase("db")) {
                    saveToDb(objLog);
                } else if (WSConfig.getInsance().getLogSaveTo().equalsIgnoreCase("file")) {
                    saveToFile(objLog);
                }
            }
            return objLog;
        } catch (HandlerException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new HandlerException(307, ex);
        }
    }

    /**
     * The file name is the current time to the second followed by a sequence number, so two saves
     * within one second get different names.
     */
    public void saveToFile(Object objLog) throws Exception {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String strNow = sdf.format(new Date());
            // The name is a 14-digit timestamp, an underscore, the counter and ".xml"; the third
            // save gives <timestamp>_3.xml.
            String strFileName =
                new StringBuffer().append("d:/respxml/").append(strNow).append("_")
                    .append(_lSeq.incrementAndGet()).append(".xml").toString();
            // The counter has already advanced, so a null log uses up a number without writing a
            // file.
            if (objLog != null) {
                // Java's "UTF-16" encoder writes big-endian bytes preceded by a byte-order mark.
                FileUtils.makeFile(strFileName, String.valueOf(objLog).getBytes("UTF-16"));
            }
        } catch (Exception ex) {
            throw ex;
        }
    }


    public void saveToDb(Object objLog) throws Exception {
        throw new HandlerException(307, "保存的日志内容类型不相符！", null);
    }

    private boolean isSaveEnabled() {
        return WSConfig.getInsance().getLogIsSaved();
    }
}
