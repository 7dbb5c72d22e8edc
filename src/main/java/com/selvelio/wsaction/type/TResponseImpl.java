/*
 * Builds a response packet as a dom4j XML document whose packet root holds packhead, control and
 * data sections, and serializes it through saveToXml. The constructor creates this skeleton and
 * stamps the version, service time and action. Callers then write header and control values by
 * name, single variables into data/vardata, and record sets into data/rsdata. Record sets built
 * from object arrays are first rendered as a separate DATAPACKET document, with FIELD metadata
 * from one object and one ROW per object. That document is serialized and stored as CDATA text
 * inside an rs element.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.common.ObjectCreator;
import com.selvelio.wsaction.common.StringUtils;
import com.selvelio.wsaction.common.config.WSConfig;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.service.ServiceHelperProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 创建响应对象
 */
public class TResponseImpl extends TBaseResponse {
    //私有属性
    //版本号
    private static String CPACK_VER1 = "1.00";
    //日志类
    protected static Log _log = LogFactory.getLog(TResponseImpl.class);
    //XML文档
    private Document _doc;

    /**
     * 构造函数
     */
    public TResponseImpl() {
        // Every section getter resolves through _doc and returns null while it is null, so the
        // skeleton has to exist before any write.
        initPacket();
    }

    //私有实现方法

    /**
     * 创建包体结构
          <packet>
          <packhead></packhead>
          <control></control>
          <data></data>
          </packet>
     */
    private void initPacket() {
        // dom4j creates these elements detached, and adding them in this order fixes the output
        // order as packhead, control, data.
        _doc = DocumentHelper.createDocument();
        Element eRoot = DocumentHelper.createElement("packet");
        _doc.add(eRoot);
        eRoot.add(DocumentHelper.createElement("packhead"));
        eRoot.add(DocumentHelper.createElement("control"));
        eRoot.add(DocumentHelper.createElement("data"));

        // These go through the public writers: packhead gets ver and datetime children, and
        // control gets an action child holding "response". A later setAction finds that child and
        // rewrites its text instead of adding a second one.
        setVer(CPACK_VER1);
        setDatetime(StringUtils.getServiceTime());
        setAction("response");

    }

    /**
     *  检查数据包节点
     */
    private void initVarDataNode()
    {
        // Created lazily, so a response with no single variables carries no empty vardata element.
        // The check keeps one vardata child however many variables are written.
        if (!PacketUtil.hasChildNode(this.getPackData(), "vardata"))
        {
            getPackData().add(DocumentHelper.createElement("vardata"));
        }

    }

    /**
    * 检查记录集节点
    */
    private void initRsDataNode()
    {
        // Same lazy creation for rsdata, so several record sets share one rsdata parent.
        if (!PacketUtil.hasChildNode(this.getPackData(), "rsdata"))
        {
            getPackData().add(DocumentHelper.createElement("rsdata"));
        }
    }

    /**
   * 获取根节点
   * @return Element
   */
    private Element getRootNode() {
        // The getters re-read the tree on every call instead of caching, so a section added at any
        // time is found. dom4j's element(name) returns the first child with that name, or null if
        // there is none.
        return (this._doc == null) ? null : this._doc.getRootElement();
    }

    /**
     * 获取数据包头节点
     * @return Element
     */
    private Element getPackHead() {
        return (getRootNode() == null) ? null : getRootNode().element("packhead");
    }

    /**
   * 返回数据包控制节点
   * @return Element
   */
    private Element getPackControl() {
        return (getRootNode() == null) ? null : getRootNode().element("control");
    }

    /**
   * 返回数据包数据节点
   * @return Element
   */
    private Element getPackData() {
        return (getRootNode() == null) ? null : getRootNode().element("data");
    }

    /**
   * 返回单变量节点
   * @return Element
   */
    private Element getVardata() {
        return (getPackData() == null) ? null : getPackData().element("vardata");
    }

    /**
   * 返回记录集节点
   * @return Element
   */
    private Element getRsdata() {
        return (getPackData() == null) ? null : getPackData().element("rsdata");
    }

    /**
     * 返回客户端数据集DataSetProvider 数据格式 数据集格式
           <DATAPACKET version="2.0">
              <METADATA>
                 <FIELDS>
                    <FIELD attrname="USER_CODE" fieldtype="string" WIDTH="100"/>
                    <FIELD attrname="USER_NAME" fieldtype="string" WIDTH="100"/>
                 </FIELDS>
              </METADATA>
              <ROWDATA>
                 <ROW USER_CODE="10000001" USER_NAME="系统管理员"/>
              </ROWDATA>
           </DATAPACKET>
     * @return Document
     */
    private Document createCdsDoc() {
        // Only the DATAPACKET root with version 2.0 is made here. Callers add METADATA before
        // ROWDATA, matching the format shown above.
        Document doc = DocumentHelper.createDocument();
        Element root = doc.addElement("DATAPACKET");
        root.addAttribute("version", "2.0");
        return doc;
    }

    /**
     * 以xml格式返回数据包
     * @return String
     * @throws ActionException
     */
    public String saveToXml() throws ActionException {
        try {
            // The outer packet defaults to GBK when no encoding is configured, while the nested
            // record-set documents default to UTF-8 through a separate setting.
            String strEncoding = WSConfig.getInsance().getEncodeXmlPacket();
            strEncoding = (strEncoding == null) ? "GBK" : strEncoding;
            return toXML(_doc, strEncoding);
        } catch (ActionException ex) {
            throw ex;
        }
    }

    /**==================================
     * 包头部分
     =====================================*/

    /**
     * 写入包头节点数据
     * @param name String
     * @param value String
     * @throws ActionException
     */
    public void writeToHeadNode(String name, String value) throws ActionException {
        try {
            if ((name == null) || (value == null)) {
                return;
            }

            // A null name or value is ignored. If the named child exists its text is overwritten,
            // so setVer("1.00") then setVer("2.00") leaves one ver node holding "2.00"; otherwise
            // a new child is appended.
            if (PacketUtil.hasChildNode(getPackHead(), name)) {
                getPackHead().element(name).setText(value);
            } else {
                Element eNode = DocumentHelper.createElement(name).addText(value);
                writeToHeadNode(eNode);
            }
        } catch (ActionException ex) {
            throw ex;
        }
    }

    /**
     * 写入包头节点数据
     * @param value Element
     * @throws ActionException
     */
    public void writeToHeadNode(Element value) throws ActionException {
        // Returns quietly if packhead is missing. Any exception dom4j raises while adding, such as
        // for an element already attached to another parent, is wrapped with code 420.
        if ((getPackHead() == null) || (value == null)) {
            return;
        }
        try {
            getPackHead().add(value);
        } catch (Exception ex) {
            throw new ActionException(420,
                                      ex);
        }

    }

    /**==================================
     *数据控制部分
     =====================================*/

    /**
     * 写入控制节点数据
     * @param name String
     * @param value String
     * @throws ActionException
     */
    public void writeToControlNode(String name, String value) throws ActionException {
        try {
            if ((name == null) || (value == null)) {
                return;
            }

            // Same update-or-append rule as the header writer, applied to the control section;
            // append failures carry code 421.
            if (PacketUtil.hasChildNode(getPackControl(), name)) {
                getPackControl().element(name).setText(value);
            } else {
                Element eNode = DocumentHelper.createElement(name).addText(value);
                writeToControlNode(eNode);
            }
        } catch (ActionException ex) {
            throw ex;
        }

    }

    /**
     * 写入控制节点数据
     * @param value Element
     * @throws ActionException
     */
    public void writeToControlNode(Element value) throws ActionException {
        if ((getPackControl() == null) || (value == null)) {
            return;
        }
        try {
            getPackControl().add(value);
        } catch (Exception ex) {
            throw new ActionException(421,
                                      ex);
        }
    }

    /**
     * 写入数据包数据内部函数
     * @param value Element
     * @throws ActionException
     */
    public void writeToDataNode(Element value) throws ActionException {
        // Appends straight under data with no name check, so the element lands beside any existing
        // vardata or rsdata child. setVardata and setRsdata use this; failures carry code 424.
        if ((getPackData() == null) || (value == null)) {
            return;
        }
        try {
            getPackData().add(value);
        } catch (Exception ex) {
            throw new ActionException(424,
                                      ex);
        }
    }

    /**
     * 写入单变量节点数据
     * @param value Element
     * @throws ActionException
     */
    public void writeToVarData(Element value) throws ActionException {
        if (value == null) {
            return;
        }
        try {
            // Ensures the vardata container exists before getVardata is read. Without it
            // getVardata would return null, and the resulting exception would surface as code 422.
            initVarDataNode();
            getVardata().add(value);
        } catch (Exception ex) {
            throw new ActionException(422,
                                      ex);
        }
    }

    /**
     * 写入单变量节点数据
     * @param name String
     * @param value String
     * @throws ActionException
     */
    public void writeToVarData(String name, String value) throws ActionException {
        if ((name == null) || (value == null)) {
            return;
        }
        try {
            initVarDataNode();
            // Unlike the header writer this always appends, so writing the same name twice yields
            // two sibling elements. The value is stored as CDATA so markup characters stay literal
            // text; failures carry code 412.
            CDATA data = DocumentHelper.createCDATA(value);
            getVardata().addElement(name).add(data);
        } catch (Exception ex) {
            throw new ActionException(412,
                                      ex);
        }
    }

    /**
     * <正常1>写入记录集节点数据
     * @param name String
     * @param value String
     * @throws ActionException
     */
    public void writeToRsData(String name, String value) throws ActionException {
        try {
            // Delegates with a null record count, which the three-argument version writes as "0".
            writeToRsData(name, null, value);
        } catch (ActionException ex) {
            throw ex;
        }
    }

    /**
     * <正常2>写入记录集节点数据
     * @param name String
     * @param recordcount Long
     * @param value String
     * @throws ActionException
     */
    public void writeToRsData(String name, Long recordcount, String value) throws
            ActionException {
        if ((name == null) || (value == null)) {
            return;
        }
        try {
            // Each call appends a new rs element under rsdata. For example, name "users" with
            // count 3 gives rs name="users" recordcount="3" with the value as its CDATA body.
            initRsDataNode();
            Element eRs = DocumentHelper.createElement("rs");
            eRs.addAttribute("name", name);
            if (recordcount != null) {
                eRs.addAttribute("recordcount", String.valueOf(recordcount));
            } else {
                eRs.addAttribute("recordcount", "0");
            }
            CDATA rsdata = DocumentHelper.createCDATA("");
            rsdata.setText(value);
            eRs.add(rsdata);
            getRsdata().add(eRs);
        } catch (Exception ex) {
            throw new ActionException(414,
                                      ex);
        }
    }

    /**
     * 写入记录集数据
     * @param name String
     * @param recordcount Long
     * @param objarray Object[]
     * @param typeClazz Class
     * @throws ActionException
     */
    public void writeToRsData(String name, Long recordcount, Object[] objarray,
    Class typeClazz) throws ActionException {
        try {
            // A non-empty array writes rows, and an empty or null array falls back to an empty
            // data set described by typeClazz. With neither there is nothing to derive fields
            // from, so code 423 is thrown.
            if ((objarray != null) && (objarray.length > 0)) {
                writeToRsData(name, recordcount, objarray);
            } else {
                if (typeClazz != null) {
                    writeToRsData(name, typeClazz);
                } else {
                    throw new ActionException(
                            423,
                            "写记录集包类型Class为空。", null);
                }

            }
        } catch (ActionException ex) {
            throw ex;
        }

    }

    /**
     * <正常3>写入记录集数据
     * @param name String
     * @param recordcount Long
     * @param objarray Object[]
     * @throws ActionException
     */
    public void writeToRsData(String name, Long recordcount, Object[] objarray) throws
            ActionException {
        // An empty or null array writes nothing, not even an rs element; the Class overload is the
        // path that produces an empty set.
        if ((objarray == null) || (objarray.length <= 0)) {
            return;
        }

        try {
            Document doc = createCdsDoc();
            Element root = doc.getRootElement();
            Element eMetaData = root.addElement("METADATA");
            Element eRowData = root.addElement("ROWDATA");

            // Field metadata comes from the first object only, so later objects are assumed to
            // share its properties. A ROW can still carry attributes that the first object lacked.
            eMetaData.add(toFieldsElement(objarray[0])); //将对象的属性转换成数据包字段内容
            // The row cap comes from IServiceHelper.getPacketRecMaxSize (1000 in DefaultServiceHelper).
            int iPacketRecMaxSize = ServiceHelperProxy.getInstance().getPacketRecMaxSize(); //指定数据集最大记录集

            if (objarray.length >= iPacketRecMaxSize) {
                _log.warn("<警告>调用业务时组包响应返回的记录数=" + objarray.length + ">=" + iPacketRecMaxSize);
            }

            // Worked example: with 1500 objects and a cap of 1000, only objects 0 to 999 become ROW
            // elements and a warning is logged. The recordcount attribute is still whatever the
            // caller passed, not the number of rows written.
            iPacketRecMaxSize = (objarray.length >= iPacketRecMaxSize) ?
                                iPacketRecMaxSize : objarray.length;

            for (int i = 0; i < iPacketRecMaxSize; i++) {
                eRowData.add(toRowElement(objarray[i])); //将对象的属性转换成数据包字段值内容
            }
            // The nested document is serialized to a string first, then embedded as CDATA through
            // the string overload, so it travels as text inside the outer packet.
            String strEncoding = WSConfig.getInsance().getEncodeClientDataSet();
            strEncoding = (strEncoding == null) ? "UTF-8" : strEncoding;
            writeToRsData(name, recordcount, toXML(doc, strEncoding));

        } catch (ActionException ex) {
            throw ex;
        }

    }

    /**
     * <正常4>写入记录集数据
     * @param name String
     * @param objarray Object[]
     * @throws ActionException
     */
    public void writeToRsData(String name, Object[] objarray) throws ActionException {
        try {
            writeToRsData(name, null, objarray);
        } catch (ActionException ex) {
            throw ex;
        }
    }

    /**
     * <异常>空记录
     * @param strName String
     * @param typeClazz Class
     * @throws ActionException
     */
    public void writeToRsData(String strName, Class typeClazz) throws ActionException {
        try {
            // Produces FIELDS metadata with an empty ROWDATA and a record count of 0, so the
            // column layout is still sent when no rows exist.
            Document doc = createCdsDoc();
            Element root = doc.getRootElement();
            Element eMetaData = root.addElement("METADATA");
            root.addElement("ROWDATA");
            // ObjectCreator instantiates typeClazz only so its property names can be read. Any
            // failure other than ActionException, here or during serialization, is reported as
            // code 499.
            Object aObj = ObjectCreator.createObject(typeClazz);
            eMetaData.add(toFieldsElement(aObj)); //将对象的属性转换成数据包字段内容
            String strEncoding = WSConfig.getInsance().getEncodeClientDataSet();
            strEncoding = (strEncoding == null) ? "UTF-8" : strEncoding;
            //空记录
            writeToRsData(strName, new Long(0), toXML(doc, strEncoding));
        } catch (ActionException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ActionException(499,
                                      "没有记录返回,创建响应空包异常。", ex);
        }
    }

    /**
     * Entries with a null key or value are skipped, and unlike the field builder a RowState
     * property is kept. Any exception is swallowed and the ROW built so far is returned, so a bad
     * object gives a partial or empty row instead of an error.
     */
    public Element toRowElement(Object obj) {
        Element eRow = null;
        try {
            eRow = DocumentHelper.createElement("ROW");
            Map mapVOProperties = beanToMap(obj);

            if ((mapVOProperties == null) || (mapVOProperties.isEmpty())) {
                return eRow;
            }

            Iterator iter = mapVOProperties.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                if ((entry.getKey() == null) || (entry.getValue() == null)) {
                    continue;
                }
                // BeanUtils.describe includes a class entry for the bean's runtime class, which is
                // not data, so it is dropped; the match ignores case.
                if (String.valueOf(entry.getKey()).toLowerCase().equals("class".
                        toLowerCase())) {
                    continue; //过滤class属性
                }
                // Values are written through String.valueOf, so a numeric 42 becomes the attribute
                // text "42".
                eRow.addAttribute(String.valueOf(entry.getKey()), String.valueOf(entry.
                        getValue()));
            }

        } catch (Exception ex) {}
        return eRow;
    }

    /**
     * A Map argument is returned as the same instance, so its keys become field names directly;
     * other objects are read with BeanUtils.describe. If describing fails, the exception is
     * swallowed and the empty map is returned, giving an empty ROW or FIELDS downstream.
     */
    public Map beanToMap(Object obj) {
        Map mapProperties = new HashMap();
        try {
            if (obj instanceof Map) {
                mapProperties = (Map)obj;
            } else {
                mapProperties = BeanUtils.describe(obj);
            }

        } catch (Exception ex) {
        }
        return mapProperties;
    }

    /**
     * The field name is handed to CdsFieldDef, which supplies the attribute name, type and width.
     * bin.hex keeps its type with SUBTYPE Binary, memo is sent as bin.hex with SUBTYPE WideText,
     * and only the other types get a WIDTH.
     */
    private Element toFieldElement(String strFieldName) {
        Element eField = DocumentHelper.createElement("FIELD");
        CdsFieldDef aDef = new CdsFieldDef(strFieldName);
        eField.addAttribute("attrname", aDef.getAttrname());
        if (aDef.getFieldtype().equalsIgnoreCase("bin.hex")) {
            _log.info("二进制类型=" + aDef.getFieldtype());
            eField.addAttribute("fieldtype", aDef.getFieldtype());
            eField.addAttribute("SUBTYPE", "Binary");
        } else if (aDef.getFieldtype().equalsIgnoreCase("memo")) {
            _log.info("长字符串=" + aDef.getFieldtype());
            eField.addAttribute("fieldtype", "bin.hex");
            eField.addAttribute("SUBTYPE", "WideText");
        } else {
            eField.addAttribute("fieldtype", aDef.getFieldtype());
            // The width is doubled for the database character set, so width "50" becomes
            // WIDTH="100". A non-numeric width makes parseInt throw, and toFieldsElement's catch
            // then returns only the fields added before it.
            eField.addAttribute("WIDTH", String.valueOf(Integer.parseInt(aDef.getWidth()) * 2)); //数据库字符设置
        }
        return eField;

    }

    /**
     * Uses property names only, ignoring values, so a null-valued property still gets a column
     * even though toRowElement omits it from the row. Exceptions are swallowed and the FIELDS
     * built so far is returned.
     */
    private Element toFieldsElement(Object obj) {
        Element eFields = null;
        try {
            eFields = DocumentHelper.createElement("FIELDS");
            Map mapVOProperties = beanToMap(obj);
            Iterator iter = mapVOProperties.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                if (entry.getKey() == null) {
                    continue;
                }
                if (String.valueOf(entry.getKey()).toLowerCase().equals("class".
                        toLowerCase())) {
                    continue; //过滤class属性
                }

                if (String.valueOf(entry.getKey()).toLowerCase().equals("RowState".
                        toLowerCase())) {
                    continue; //过滤rowstate属性
                }
                Element eField = toFieldElement(String.valueOf(entry.getKey()));
                if (eField != null) {
                    eFields.add(eField);
                }

            }
        } catch (Exception ex) {}
        return eFields;
    }

    /**
     * These setters declare no throws clause while calling writers declared to throw
     * ActionException, which compiles only because ActionException is unchecked; failures here
     * propagate as runtime exceptions.
     */
    public void setVer(String ver) {
        //属性
        writeToHeadNode("ver", ver);
    }

    public void setDatetime(String datetime) {
        //属性
        writeToHeadNode("datetime", datetime);
    }

    public void setAction(String action) {
        //属性
        writeToControlNode("action", action);
    }

    /**
     * code and authinfo are not set at construction, so the first call appends the node and later
     * calls replace its text.
     */
    public void setCode(String code) {
        //属性
        writeToControlNode("code", code);
    }

    public void setAuthinfo(String authinfo) {
        //属性
        writeToControlNode("authinfo", authinfo);
    }

    /**
     * Adds the element directly under data, bypassing the lazy vardata container. If it is itself
     * named vardata and one already exists, writeToVarData and getVardata keep using the first.
     */
    public void setVardata(Element vardata) {
        //单变量数据
        writeToDataNode(vardata);
    }

    /**
     * Same direct append for record sets; the rs elements built by writeToRsData go into the first
     * rsdata child.
     */
    public void setRsdata(Element rsdata) {
        //记录集数据
        writeToDataNode(rsdata);
    }
}
