/*
 * Wraps a loaded XML request and reads values from its sections: packhead and control under the
 * root element, and data, which holds vardata and rsdata. loadFromXml must run first, because
 * every reader reaches the XML through _doc and returns null, an empty value or an empty object
 * while _doc or a section is missing. readFromRsDataAsListVO takes the text of a named rsdata
 * child, parses it as a separate XML document and turns each ROW into a CdsVO of lower-cased
 * attribute maps. Failures are wrapped in ActionException with a code per section: 410 head, 411
 * control, 412 vardata, 414 rsdata, 415 data.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.common.config.WSConfig;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.CdsVO;
import com.selvelio.wsaction.vo.VarVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 请求接口实现类
 */
public class TRequestImpl extends TBaseRequest {

    /**
     * log
     */
    protected static Log _log = LogFactory.getLog(TRequestImpl.class);

    /**
     * 请求包体document
     */
    private Document _doc;


    /**
     * 加截xml数据
     *
     * @param aXmlData
     * @return
     * @throws ActionException
     */
    @Override
    public TRequest loadFromXml(String aXmlData) throws ActionException {
        try {
            // Parsing replaces any earlier document held in _doc. The method returns this so that
            // reads can be chained straight after loading.
            _doc = fromXML(aXmlData);
            return this;
        } catch (ActionException ex) {
            throw ex;
        }
    }

    /**
     * 保存到xml
     *
     * @return
     */
    @Override
    public String reqSaveToXml() throws ActionException {
        try {
            String strEncoding = WSConfig.getInsance().getEncodeXmlPacket();
            // When the configuration gives no packet encoding, the document is serialised as
            // UTF-8.
            strEncoding = (strEncoding == null) ? "UTF-8" : strEncoding;
            return (toXML(_doc, strEncoding));
        } catch (ActionException ex) {
            throw ex;
        }
    }

    /**
     * 读取包头内容
     *
     * @param name
     * @return
     * @throws ActionException
     */
    public Element readFromHeadNodeAsElement(String name) throws ActionException {
        Element eValue = null;
        try {
            // A null name returns null without touching the document.
            if (name == null) return eValue;
            // getPackHead is null when no document is loaded or the root has no packhead child,
            // and then the result stays null. Otherwise element returns the first child with that
            // name, or null.
            if (getPackHead() != null) {
                eValue = getPackHead().element(name);
            }
        } catch (Exception ex) {
            // Any runtime failure during the lookup is reported as code 410.
            throw new ActionException(410, ex);
        }
        return eValue;
    }

    /**
     * 读取包体的控制节点内容
     *
     * @param name
     * @return
     * @throws ActionException
     */
    public Element readFromContorlNodeAsElement(String name) throws ActionException {
        Element eValue = null;
        try {
            if (name == null) return eValue;
            // This follows the same rules as the head lookup, but reads the control section and
            // reports failures as code 411.
            if (getPackControl() != null) {
                eValue = getPackControl().element(name);
            }
        } catch (Exception ex) {
            throw new ActionException(411, ex);
        }
        return eValue;
    }

    /**
     * 读取数据内容
     *
     * @param name
     * @return
     * @throws ActionException
     */
    public Element readFromDataNodeAsElement(String name) throws ActionException {
        Element eValue = null;
        try {
            if (name == null) return eValue;
            // This follows the same rules again for the data section, with failures reported as
            // code 415.
            if (getPackData() != null) {
                eValue = getPackData().element(name);
            }
        } catch (Exception ex) {
            throw new ActionException(415, ex);
        }
        return eValue;
    }

    /**
     * 读取vardata
     *
     * @param strXqlName
     * @return
     * @throws ActionException
     */
    public PackXQL readFromVarDataAsXQL(String strXqlName) throws ActionException {
        PackXQL xql = null;
        try {
            // An empty name falls back to the default criterion name "xql-criterion".
            strXqlName = strXqlName.equals("") ? "xql-criterion" : strXqlName;
            Element eXQL = null;
            // With the default name, compared ignoring case, the vardata child itself is the
            // criterion. With any other name, the criterion is the xql-criterion child of that
            // vardata child, so "q1" reads vardata/q1/xql-criterion.
            if (strXqlName.equalsIgnoreCase("xql-criterion")) {
                eXQL = this.readFromVarDataAsElement(strXqlName);
            } else {
                eXQL = this.readFromVarDataAsElement(strXqlName);
                if (eXQL != null) {
                    eXQL = eXQL.element("xql-criterion");
                }
            }
            // If the element is not found, the method returns null rather than an empty PackXQL.
            if (eXQL != null) {
                xql = new PackXQLImpl(eXQL);
            }
        } catch (ActionException ex) {
            throw ex;
        }
        return xql;
    }

    /**
     * 读取vardata
     *
     * @param name
     * @return
     * @throws ActionException
     */
    public Element readFromVarDataAsElement(String name) throws ActionException {
        Element eValue = null;
        try {
            if (name == null) return eValue;
            if (getVardata() != null) {
                eValue = getVardata().element(name);
            }
        } catch (Exception ex) {
            throw new ActionException(412, ex);
        }
        return eValue;
    }

    /**
     * 读取vardata
     *
     * @return
     * @throws ActionException
     */
    public VarVO readFromVarDataAsVarVO() throws ActionException {
        VarVO vo = new VarVO();
        try {
            // When vardata is missing or has no children, the VarVO is returned with no map set.
            if (getVardata() != null && getVardata().elements() != null && !getVardata().elements().isEmpty()) {
                Map mapvar = new HashMap();
                Iterator iter = getVardata().elementIterator();
                while (iter.hasNext()) {
                    Element eVar = (Element) iter.next();
                    // The map goes from child name to trimmed text. If a name repeats, the last
                    // child's text is kept, because put overwrites.
                    mapvar.put(eVar.getName(), eVar.getTextTrim());
                }
                vo.setVarmap(mapvar);
            }
        } catch (Exception ex) {
            throw new ActionException(412, ex);
        }
        return vo;
    }

    /**
     * 读取 RS节点  获得数据集合的string
     *
     * @param name
     * @return
     * @throws ActionException
     */
    public String readFromRsDataAsStr(String name) throws ActionException {
        String strValue = "";
        try {
            // The method returns an empty string when the name is null, rsdata is missing or no
            // child matches.
            if (name == null) return strValue;
            if (getRsdata() != null) {
                Iterator iter = getRsdata().elementIterator();
                while (iter.hasNext()) {
                    Element eRs = (Element) iter.next();
                    Attribute atrRsName = eRs.attribute("name");
                    // Children without a name attribute are skipped.
                    if (atrRsName != null) {
                        String strRsName = atrRsName.getText();
                        // Names are matched ignoring case, and the break makes the first match
                        // win.
                        if (strRsName.equalsIgnoreCase(name)) {
                            strValue = String.valueOf(eRs.getData());
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            throw new ActionException(414, ex);
        }
        return strValue;
    }

    /**
     * 获得rs集合
     *
     * @param name
     * @return
     * @throws ActionException
     */
    public List readFromRsDataAsListVO(String name) throws ActionException {
        List lstVo = new ArrayList();
        try {
            // An empty or unmatched rs name gives an empty list without parsing anything.
            String strRsData = this.readFromRsDataAsStr(name);
            if (strRsData != null && !strRsData.equals("")) {
                Document docRsXml = fromXML(strRsData);
                Element eRoot = (docRsXml == null) ? null : docRsXml.getRootElement();
                if (eRoot != null) {
                    // Only ROW children of the parsed root's ROWDATA element become entries. A
                    // missing root or ROWDATA also yields an empty list.
                    Element eRowData = eRoot.element("ROWDATA");
                    if (eRowData != null) {
                        Iterator iter = eRowData.elementIterator("ROW");
                        while (iter.hasNext()) {
                            Element eRow = (Element) iter.next();
                            Attribute attrRowState = eRow.attribute("RowState");
                            CdsVO vo = new CdsVO();
                            if (attrRowState != null) {
                                // A RowState value that is not an integer throws
                                // NumberFormatException, which is reported below as code 414.
                                int iRowState = Integer.valueOf(attrRowState.getValue()).intValue();
                                vo.setRowstate(iRowState);
                                // RowState 1 pairs this row, holding the old values, with the next
                                // ROW, holding the new values, and the entry is stored with state
                                // 8. For example, old a="1" b="2" and new a="1" b="3" give oldmap
                                // {a=1, b=2} and newmap {b=3}.
                                if (iRowState == 1) {
                                    // 修改行：当前行为旧值，下一行为新值，只保留有变化的新值
                                    vo.setRowstate(8);
                                    Map mapOld = new TreeMap();
                                    Map mapNew = new TreeMap();
                                    Iterator iterOld = eRow.attributeIterator();
                                    while (iterOld.hasNext()) {
                                        Attribute attrOld = (Attribute) iterOld.next();
                                        if (!attrOld.getName().trim().equals("RowState")) {
                                            mapOld.put(attrOld.getName().toLowerCase(), attrOld.getValue());
                                        }
                                    }
                                    // Taking the next row here means the outer loop will not visit
                                    // it as a row of its own. If no ROW follows, next throws
                                    // NoSuchElementException, which ends up as code 414.
                                    Element eRowNew = (Element) iter.next();
                                    Iterator iterNew = eRowNew.attributeIterator();
                                    while (iterNew.hasNext()) {
                                        Attribute atrrNew = (Attribute) iterNew.next();
                                        String strNewMapName = atrrNew.getName().trim().toLowerCase();
                                        String strNewMapValue = atrrNew.getValue();
                                        Object objOldMapKeyValue = mapOld.get(strNewMapName);
                                        // A key missing from the old row is compared as an empty
                                        // string, so a new attribute with an empty value counts as
                                        // unchanged and is dropped.
                                        objOldMapKeyValue = objOldMapKeyValue == null ? "" : objOldMapKeyValue;
                                        boolean bChange = !strNewMapValue.equals(String.valueOf(objOldMapKeyValue));
                                        // The new row's RowState attribute is left out of newmap,
                                        // matched ignoring case.
                                        if (!atrrNew.getName().trim().equalsIgnoreCase("RowState") && bChange) {
                                            mapNew.put(strNewMapName, strNewMapValue);
                                        }
                                    }
                                    vo.setOldmap(mapOld);
                                    vo.setNewmap(mapNew);
                                    lstVo.add(vo);
                                } else {
                                    // Any other RowState keeps its number as the row state, and
                                    // every attribute except RowState goes into newmap.
                                    Map mapAttr = new TreeMap();
                                    Iterator iterAttr = eRow.attributeIterator();
                                    while (iterAttr.hasNext()) {
                                        Attribute attrRow = (Attribute) iterAttr.next();
                                        if (!attrRow.getName().trim().equals("RowState")) {
                                            mapAttr.put(attrRow.getName().toLowerCase(), attrRow.getValue());
                                        }
                                    }
                                    vo.setNewmap(mapAttr);
                                    lstVo.add(vo);
                                }
                            } else {
                                // A row without RowState is given state 1, and all of its
                                // attributes are copied.
                                vo.setRowstate(1);
                                Map mapAttr = new TreeMap();
                                Iterator iterAttr = eRow.attributeIterator();
                                while (iterAttr.hasNext()) {
                                    Attribute attrRow = (Attribute) iterAttr.next();
                                    // Keys are lower-cased and held in a TreeMap, so every map
                                    // iterates in sorted key order.
                                    mapAttr.put(attrRow.getName().toLowerCase(), attrRow.getValue());
                                }
                                vo.setNewmap(mapAttr);
                                lstVo.add(vo);
                            }
                        }
                    }
                }
            }
        } catch (ActionException ex) {
            // ActionException from fromXML passes through unchanged; any other failure is wrapped
            // as code 414.
            throw ex;
        } catch (Exception ex) {
            throw new ActionException(414, ex);
        }
        return lstVo;

    }


    /**
     * 获得根节点
     *
     * @return
     */
    private Element getRootNode() {
        if (_doc == null)
            return null;
        return _doc.getRootElement();
    }

    /**
     * 获得请求的pack head节点
     *
     * @return
     */
    private Element getPackHead() {
        // The section is looked up afresh from _doc on each call, so it always reflects the
        // currently loaded document.
        return ((getRootNode() == null) ? null : getRootNode().element("packhead"));
    }

    /**
     * 获得控制的点
     *
     * @return
     */
    private Element getPackControl() {
        return ((getRootNode() == null) ? null : getRootNode().element("control"));
    }

    /**
     * 获得数据的点
     *
     * @return
     */
    public Element getPackData() {
        // This is the parent of both vardata and rsdata, so if it is missing, both getters return
        // null.
        if (getRootNode() == null) return null;
        return getRootNode().element("data");
    }

    /**
     * 获得 ver
     *
     * @return
     */
    public String getVer() {
        return (readFromHeadNodeAsStr("ver"));
    }

    /**
     * 获得datetime
     *
     * @return
     */
    public String getDatetime() {
        return (readFromHeadNodeAsStr("datetime"));
    }

    /**
     * 获得action
     *
     * @return
     */
    public String getAction() {
        return readFromContorlNodeAsStr("action");
    }

    /**
     * 获得code
     *
     * @return
     */
    public String getCode() {
        return (readFromContorlNodeAsStr("code"));
    }

    /**
     * 获得clientip
     *
     * @return
     */
    public String getClientip() {
        return (readFromContorlNodeAsStr("clientip"));
    }

    /**
     * 添加节点到control节点
     *
     * @param value
     * @throws ActionException
     */
    private void writeToControlNode(Element value) throws ActionException {
        // The method does nothing when there is no control section or the element is null.
        if (getPackControl() != null && value != null) {
            try {
                getPackControl().add(value);
            } catch (Exception ex) {
                throw new ActionException(421, ex);
            }
        }
    }

    /**
     * 写到control节点
     *
     * @param name
     * @param value
     * @throws ActionException
     */
    private void writeToControlNode(String name, String value) throws ActionException {
        try {
            if (name != null && value != null) {
                // An existing child has its text overwritten; otherwise a new element is appended.
                // This keeps one child per name through this path.
                if (PacketUtil.hasChildNode(getPackControl(), name)) {
                    getPackControl().element(name).setText(value);
                } else {
                    Element eNode = DocumentHelper.createElement(name).addText(value);
                    this.writeToControlNode(eNode);
                }
            }
        } catch (ActionException ex) {
            throw ex;
        }
    }


    /**
     * 设置  clientip
     *
     * @param strClientIp
     */
    public void setClientip(String strClientIp) {
        // This writes clientip into the loaded request's control section, so a later getClientip
        // returns the new value.
        this.writeToControlNode("clientip", strClientIp);
    }

    /**
     * 获得  authinfo
     *
     * @return
     */
    public String getAuthinfo() {
        return (readFromContorlNodeAsStr("authinfo"));
    }

    /**
     * 获得值变量的点
     *
     * @return
     */
    public Element getVardata() {
        // Each call goes through readFromDataNodeAsElement, so a failure surfaces as code 415, not
        // 412.
        return readFromDataNodeAsElement("vardata");
    }

    /**
     * 获得rs的点
     *
     * @return
     */
    public Element getRsdata() {
        // The first rsdata child of data holds the named rs elements that readFromRsDataAsStr
        // scans.
        return readFromDataNodeAsElement("rsdata");
    }
}
