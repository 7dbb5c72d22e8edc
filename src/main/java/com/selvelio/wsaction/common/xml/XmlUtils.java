/*
 * Parses XML text into a dom4j Document and writes a Document back to a string under a chosen
 * declared encoding.
 */
package com.selvelio.wsaction.common.xml;

import java.io.IOException;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * 类名称：XmlUtils.java
 * <p>
 * Title: XML文本与dom4j文档的转换，文本和CDATA原样保留
 */
public class XmlUtils {
    private XmlUtils() {
    }

    public static Document fromXML(String strXml) throws DocumentException {
        return DocumentHelper.parseText(strXml);
    }

    /**
     * 文档转为XML文本
     * @param doc 文档
     * @param strEncoding 声明中的编码
     * @return String XML文本
     * @throws IOException
     */
    public static String toXML(Document doc, String strEncoding) throws IOException {
        // A default OutputFormat does no pretty printing, so whitespace and CDATA come out as they
        // went in. The encoding only names the declaration, because the output goes to a String
        // rather than to bytes.
        OutputFormat format = new OutputFormat();
        format.setEncoding(strEncoding);
        StringWriter out = new StringWriter();
        XMLWriter writer = new XMLWriter(out, format);
        writer.write(doc);
        writer.flush();
        return out.toString();
    }
}
