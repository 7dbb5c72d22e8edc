package com.selvelio.wsaction.type;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.CdsVO;
import com.selvelio.wsaction.vo.VarVO;

import java.util.List;

import org.dom4j.Element;

/**
 * Read side of a packet; TPacketImpl sends every read and the client IP here.
 */
public abstract interface TRequest
{
  /**
   * The returned TRequest is passed back unchanged by TPacketImpl.loadFromXml.
   */
  public abstract TRequest loadFromXml(String xmlData)
    throws ActionException;

  public abstract String reqSaveToXml()
    throws ActionException;

  public abstract String readFromHeadNodeAsStr(String name)
    throws ActionException;

  public abstract Element readFromHeadNodeAsElement(String name)
    throws ActionException;

  public abstract Element readFromContorlNodeAsElement(String name)
    throws ActionException;

  public abstract String readFromContorlNodeAsStr(String name)
    throws ActionException;

  public abstract Element readFromDataNodeAsElement(String name)
    throws ActionException;

  /**
   * In TBaseRequest a missing element gives null here, while the head and control string reads
   * give an empty string.
   */
  public abstract String readFromVarDataAsStr(String name)
    throws ActionException;

  public abstract Element readFromVarDataAsElement(String name)
    throws ActionException;

  public abstract PackXQL readFromVarDataAsXQL(String xqlName)
    throws ActionException;

  public abstract String readFromRsDataAsStr(String name)
    throws ActionException;

  public abstract List readFromRsDataAsListVO(String name)
    throws ActionException;

  public abstract VarVO readFromVarDataAsVarVO()
    throws ActionException;

  public abstract CdsVO[] readFromRsDataAsArrayVO(String name)
    throws ActionException;

  public abstract String getVer();

  public abstract String getDatetime();

  public abstract String getAction();

  public abstract String getCode();

  public abstract String getClientip();

  /**
   * The only setter on the read side.
   */
  public abstract void setClientip(String clientIp);

  public abstract String getAuthinfo();

  public abstract Element getVardata();

  public abstract Element getRsdata();

  public abstract Element getPackData();
}
