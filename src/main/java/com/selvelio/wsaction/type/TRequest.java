/*
 * Contract for an incoming packet. loadFromXml takes the XML text, then the readers pull values by
 * section: head, control, data, var data and record set. The getters expose header fields and the
 * data elements. Readers report failures as ActionException; the getters declare no exceptions.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.CdsVO;
import com.selvelio.wsaction.vo.VarVO;

import java.util.List;

import org.dom4j.Element;

public interface TRequest
{
  public TRequest loadFromXml(String xmlData)
    throws ActionException;

  public String reqSaveToXml()
    throws ActionException;

  public String readFromHeadNodeAsStr(String name)
    throws ActionException;

  public Element readFromHeadNodeAsElement(String name)
    throws ActionException;

  public Element readFromContorlNodeAsElement(String name)
    throws ActionException;

  public String readFromContorlNodeAsStr(String name)
    throws ActionException;

  public Element readFromDataNodeAsElement(String name)
    throws ActionException;

  public String readFromVarDataAsStr(String name)
    throws ActionException;

  public Element readFromVarDataAsElement(String name)
    throws ActionException;

  public PackXQL readFromVarDataAsXQL(String xqlName)
    throws ActionException;

  public String readFromRsDataAsStr(String name)
    throws ActionException;

  /**
   * TBaseRequest converts this list to CdsVO[], so each element must be a CdsVO for that
   * conversion to succeed.
   */
  public List readFromRsDataAsListVO(String name)
    throws ActionException;

  public VarVO readFromVarDataAsVarVO()
    throws ActionException;

  public CdsVO[] readFromRsDataAsArrayVO(String name)
    throws ActionException;

  public String getVer();

  public String getDatetime();

  public String getAction();

  public String getCode();

  public String getClientip();

  /**
   * The only setter in this contract; TPacketImpl routes its client-IP setter here rather than to
   * the response.
   */
  public void setClientip(String clientIp);

  public String getAuthinfo();

  public Element getVardata();

  public Element getRsdata();

  public Element getPackData();
}
