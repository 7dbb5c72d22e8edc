/*
 * Partial response implementation. Subclasses supply the Object[] and record-count writers, and
 * the overloads here turn a query result, a list or a single object into a call to one of them.
 * Serialising goes through XmlUtils, and any failure is rethrown as ActionException code 429.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.common.StringUtils;
import com.selvelio.wsaction.common.xml.XmlUtils;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.VoQueryResult;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;

public abstract class TBaseResponse
  implements TResponse
{
  protected static Log _log = LogFactory.getLog(TBaseResponse.class);

  protected String toGB13000(String strIn)
  {
    return StringUtils.toGB13000(strIn);
  }

  protected String toXML(Document aDoc, String strEncodingName)
    throws ActionException
  {
    String strXml = "";
    try {
      strXml = XmlUtils.toXML(aDoc, strEncodingName);
    } catch (Exception ex) {
      throw new ActionException(429, ex);
    }
    return strXml;
  }

  public abstract void writeToRsData(String name, Object[] objarray)
    throws ActionException;

  public abstract void writeToRsData(String name, Class typeClazz)
    throws ActionException;

  public abstract void writeToRsData(String name, Long recordcount, Object[] objarray, Class typeClazz)
    throws ActionException;

  /**
   * Does nothing if name or voResult is null. Otherwise the record count, the page list as an
   * array (null when the list is null) and the VO type go to the four-argument writer. A result
   * with 120 records and a 20-item page writes count 120 and 20 objects.
   */
  public void writeToRsData(String name, VoQueryResult voResult) throws ActionException
  {
    try
    {
      if ((name != null) && (voResult != null)) {
        Long lRecorCount = new Long(voResult.getRecordcount());
        List lstObj = voResult.getPagelist();
        Object[] arryObjs = null;

        if (lstObj != null) {
          arryObjs = lstObj.toArray();
        }
        Class clazz = voResult.getVotype();
        writeToRsData(name, lRecorCount, arryObjs, clazz);
      } } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * A null list writes nothing. Otherwise its elements go to the Object[] overload, which Java
   * picks over the Object one because it is more specific.
   */
  public void writeToRsData(String strName, List listObj)
    throws ActionException
  {
    if (listObj != null)
      try
      {
        writeToRsData(strName, listObj.toArray());
      } catch (ActionException ex) {
        throw ex;
      }
  }

  /**
   * A null object writes nothing; a non-null one becomes a one-element array, so it takes the same
   * path as a list of one.
   */
  public void writeToRsData(String strName, Object obj)
    throws ActionException
  {
    if (obj != null)
      try
      {
        writeToRsData(strName, new Object[] { obj });
      } catch (ActionException ex) {
        throw ex;
      }
  }
}
