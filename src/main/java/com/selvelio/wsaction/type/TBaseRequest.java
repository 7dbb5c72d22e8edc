/*
 * Partial request implementation. Subclasses locate the head, control, var-data and record-set
 * elements, and the readers here turn those elements into strings or arrays. XML parsing and
 * serialising go through XmlUtils. Any failure there is rethrown as an ActionException with a
 * fixed code: 419 for parsing and 429 for serialising.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.common.xml.XmlUtils;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.CdsVO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;

public abstract class TBaseRequest
  implements TRequest
{
  protected static Log _log = LogFactory.getLog(TBaseRequest.class);

  /**
   * Any exception from parsing, checked or runtime, becomes ActionException(419); a successful
   * parse returns the document unchanged.
   */
  protected Document fromXML(String aXmlData)
    throws ActionException
  {
    Document doc = null;
    try {
      doc = XmlUtils.fromXML(aXmlData);
    } catch (Exception ex) {
      throw new ActionException(419, ex);
    }
    return doc;
  }

  /**
   * Same wrapping as fromXML but with code 429; the empty-string default is never returned, since
   * the assignment either succeeds or throws.
   */
  protected String toXML(Document aDoc, String strEncodingName) throws ActionException
  {
    String strXml = "";
    try {
      strXml = XmlUtils.toXML(aDoc, strEncodingName);
    } catch (Exception ex) {
      throw new ActionException(429, ex);
    }
    return strXml;
  }

  /**
   * Trims the element text, so a head node holding "  abc " yields "abc"; a missing node yields ""
   * rather than null.
   */
  public String readFromHeadNodeAsStr(String name)
    throws ActionException
  {
    String strValue = "";
    try
    {
      Element eNode = readFromHeadNodeAsElement(name);
      if (eNode != null)
        strValue = eNode.getTextTrim();
    }
    catch (ActionException ex) {
      throw ex;
    }
    return strValue;
  }

  public abstract Element readFromHeadNodeAsElement(String name)
    throws ActionException;

  /**
   * Same contract as readFromHeadNodeAsStr, applied to the control section that the subclass
   * locates.
   */
  public String readFromContorlNodeAsStr(String name)
    throws ActionException
  {
    String strValue = "";
    try
    {
      Element eNode = readFromContorlNodeAsElement(name);
      if (eNode != null)
        strValue = eNode.getTextTrim();
    }
    catch (ActionException ex) {
      throw ex;
    }
    return strValue;
  }

  public abstract Element readFromContorlNodeAsElement(String name)
    throws ActionException;

  /**
   * Unlike the head and control readers, this returns null for a missing node and does not trim.
   * String.valueOf also turns element data that is null into the text "null".
   */
  public String readFromVarDataAsStr(String name)
    throws ActionException
  {
    String strValue = null;
    try {
      Element eNode = readFromVarDataAsElement(name);
      if (eNode != null)
        strValue = String.valueOf(eNode.getData());
    }
    catch (ActionException ex)
    {
      throw ex;
    }
    return strValue;
  }

  public abstract Element readFromVarDataAsElement(String name)
    throws ActionException;

  public abstract List readFromRsDataAsListVO(String name)
    throws ActionException;

  /**
   * Returns null, not an empty array, when the list is null or empty. A list of three CdsVO
   * objects gives an array of length 3; an element of any other type makes toArray throw
   * ArrayStoreException.
   */
  public CdsVO[] readFromRsDataAsArrayVO(String name)
    throws ActionException
  {
    CdsVO[] vos = null;
    try {
      List lstvo = readFromRsDataAsListVO(name);
      if ((lstvo != null) && (!lstvo.isEmpty()))
        vos = (CdsVO[])lstvo.toArray(new CdsVO[lstvo.size()]);
    }
    catch (ActionException ex) {
      throw ex;
    }
    return vos;
  }
}
