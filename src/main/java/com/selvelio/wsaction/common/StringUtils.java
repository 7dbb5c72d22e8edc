/*
 * Formats either the local time or the service helper's time with one fixed pattern. It also
 * reinterprets text whose bytes were read as ISO-8859-1 so that they decode as GBK.
 */
package com.selvelio.wsaction.common;

import com.selvelio.wsaction.service.ServiceHelperProxy;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类名称：StringUtils.java
 * <p>
 * Title: 日期时间格式化与字符集转换
 */
public class StringUtils {
    private static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private StringUtils() {
    }

    /**
     * 当前时间
     * @return String yyyy-MM-dd HH:mm:ss
     */
    public static String formateDateTime() {
        return formatDateBy(new Date(), DATETIME_PATTERN);
    }

    /**
     * 业务服务器时间（由IServiceHelper提供）
     * @return String yyyy-MM-dd HH:mm:ss
     */
    public static String getServiceTime() {
        return formatDateBy(ServiceHelperProxy.getInstance().getServerDateTime(), DATETIME_PATTERN);
    }

    public static String formatDateBy(Date date, String strPattern) {
        // A new SimpleDateFormat per call keeps threads from sharing that class, which is not
        // thread-safe.
        return new SimpleDateFormat(strPattern).format(date);
    }

    /**
     * 以ISO-8859-1字节到达的文本按GBK重新解读
     * @param strIn 输入文本
     * @return String 转换后的文本，null仍为null
     */
    public static String toGB13000(String strIn) {
        if (strIn == null) {
            return null;
        }
        try {
            // ISO-8859-1 turns each char up to 255 back into exactly one byte, recovering the
            // received bytes; two such chars that hold one GBK character become that single
            // character.
            return new String(strIn.getBytes("ISO-8859-1"), "GBK");
        } catch (UnsupportedEncodingException ex) {
            return strIn;
        }
    }
}
