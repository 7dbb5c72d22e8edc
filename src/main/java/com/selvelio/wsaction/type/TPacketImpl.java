/*
 * Answers both TRequest and TResponse calls by forwarding each one to a held part. Header setters
 * go to the response, but the matching getters read the request, so a setter followed by its
 * getter need not return the value just set. The client IP is the one pair that both sets and
 * reads on the request. Both parts must be non-null before any forwarded call, or that call fails
 * with NullPointerException. The catch blocks rethrow the same ActionException, so callers see
 * exactly what the part threw.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.CdsVO;
import com.selvelio.wsaction.vo.VarVO;
import com.selvelio.wsaction.vo.VoQueryResult;

import java.util.List;

import org.dom4j.Element;

// Reads are served by the request, writes go to the response.
public class TPacketImpl extends TBasePacket
{
  /**
   * Serves every read, every header getter, reqSaveToXml, getPackData and both client-IP
   * accessors; it is set by the constructor or setRequest and can be replaced later.
   */
  private TRequest _request;
  /**
   * Receives every write, every header setter and saveToXml; none of the header getters consult
   * it.
   */
  private TResponse _response;

  public TRequest getRequest()
  {
    return this._request;
  }

  public void setRequest(TRequest request) {
    this._request = request;
  }

  public TResponse getResponse() {
    return this._response;
  }

  public void setResponse(TResponse response) {
    this._response = response;
  }

  /**
   * Gives the packet its own new request and response, so a packet from PacketUtil.getPacket is
   * usable at once.
   */
  public TPacketImpl() {
    this(new TRequestImpl(), new TResponseImpl());
  }

  /**
   * Stores the parts as given, with no null check; a null part surfaces later as a
   * NullPointerException on the first call forwarded to it.
   */
  public TPacketImpl(TRequest request, TResponse response)
  {
    setRequest(request);
    setResponse(response);
  }

  /**
   * Returns whatever the request's loadFromXml returns, which need not be this packet; the
   * request's parsed state stays inside the request.
   */
  public TRequest loadFromXml(String aXmlData)
    throws ActionException
  {
    try
    {
      return this._request.loadFromXml(aXmlData);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * Serialises only the response, so nothing loaded into the request appears in the output;
   * reqSaveToXml serialises the request instead.
   */
  public String saveToXml()
    throws ActionException
  {
    return this._response.saveToXml();
  }

  /**
   * Reads the incoming value; setVer changes only the response, so it never alters what this
   * returns. The same holds for datetime, action, code, authinfo, vardata and rsdata.
   */
  public String getVer()
  {
    return this._request.getVer();
  }

  public void setVer(String ver) {
    this._response.setVer(ver);
  }

  public String getDatetime() {
    return this._request.getDatetime();
  }

  public void setDatetime(String datetime) {
    this._response.setDatetime(datetime);
  }

  public String getAction() {
    return this._request.getAction();
  }

  public void setAction(String action) {
    this._response.setAction(action);
  }

  public String getCode() {
    return this._request.getCode();
  }

  public void setCode(String rescode) {
    this._response.setCode(rescode);
  }

  public String getAuthinfo() {
    return this._request.getAuthinfo();
  }

  public void setAuthinfo(String authinfo) {
    this._response.setAuthinfo(authinfo);
  }

  public Element getVardata() {
    return this._request.getVardata();
  }

  public void setVardata(Element vardata) {
    this._response.setVardata(vardata);
  }

  public Element getRsdata() {
    return this._request.getRsdata();
  }

  public void setRsdata(Element rsdata) {
    this._response.setRsdata(rsdata);
  }

  /**
   * This and the write methods below pass their arguments unchanged to the response.
   */
  public void writeToHeadNode(String name, String value) throws ActionException {
    try {
      this._response.writeToHeadNode(name, value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToHeadNode(Element value) throws ActionException {
    try {
      this._response.writeToHeadNode(value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToControlNode(String name, String value) throws ActionException {
    try {
      this._response.writeToControlNode(name, value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToControlNode(Element value) throws ActionException {
    try {
      this._response.writeToControlNode(value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * This and the read methods below query the request. For a request built on TBaseRequest, the
   * head and control string readers give "" for a missing node and the var-data one gives null.
   */
  public String readFromHeadNodeAsStr(String name) throws ActionException {
    try {
      return this._request.readFromHeadNodeAsStr(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public Element readFromHeadNodeAsElement(String name) throws ActionException {
    try {
      return this._request.readFromHeadNodeAsElement(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public Element readFromContorlNodeAsElement(String name) throws ActionException {
    try {
      return this._request.readFromContorlNodeAsElement(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public String readFromContorlNodeAsStr(String name) throws ActionException {
    try {
      return this._request.readFromContorlNodeAsStr(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToDataNode(Element value) throws ActionException {
    try {
      this._response.writeToDataNode(value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public Element readFromDataNodeAsElement(String name) throws ActionException {
    try {
      return this._request.readFromDataNodeAsElement(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToVarData(Element value) throws ActionException {
    try {
      this._response.writeToVarData(value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToVarData(String name, String value) throws ActionException {
    try {
      this._response.writeToVarData(name, value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public String readFromVarDataAsStr(String name) throws ActionException {
    try {
      return this._request.readFromVarDataAsStr(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public Element readFromVarDataAsElement(String name) throws ActionException {
    try {
      return this._request.readFromVarDataAsElement(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * The overload is chosen by the argument's static type: a value declared as String reaches this
   * method, while the same string held in an Object variable goes to writeToRsData(String,
   * Object).
   */
  public void writeToRsData(String name, String value) throws ActionException {
    try {
      this._response.writeToRsData(name, value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public String readFromRsDataAsStr(String name) throws ActionException {
    try {
      return this._request.readFromRsDataAsStr(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public List readFromRsDataAsListVO(String name) throws ActionException {
    try {
      return this._request.readFromRsDataAsListVO(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public PackXQL readFromVarDataAsXQL(String strXqlName) throws ActionException
  {
    try {
      return this._request.readFromVarDataAsXQL(strXqlName);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToRsData(String name, Object[] objarray) throws ActionException
  {
    try {
      this._response.writeToRsData(name, objarray);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public CdsVO[] readFromRsDataAsArrayVO(String name) throws ActionException {
    try {
      return this._request.readFromRsDataAsArrayVO(name);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * For a response built on TBaseResponse, a null list writes nothing and the list's elements go
   * to the Object[] writer.
   */
  public void writeToRsData(String strName, List listObj)
    throws ActionException
  {
    try
    {
      this._response.writeToRsData(strName, listObj);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * For a response built on TBaseResponse, a null object writes nothing and any other object is
   * wrapped in a one-element array.
   */
  public void writeToRsData(String strName, Object obj)
    throws ActionException
  {
    try
    {
      this._response.writeToRsData(strName, obj);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * Passes only a name and a class, no objects; the response decides what to write for them.
   */
  public void writeToRsData(String strName, Class typeClazz)
    throws ActionException
  {
    try
    {
      this._response.writeToRsData(strName, typeClazz);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * For a TBaseResponse, the unpacking into count, page array and VO type calls the four-argument
   * writer on the response, not on this packet.
   */
  public void writeToRsData(String name, VoQueryResult voResult) throws ActionException
  {
    try {
      this._response.writeToRsData(name, voResult);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToRsData(String name, Long recordcount, Object[] objarray, Class typeClazz)
    throws ActionException
  {
    try
    {
      this._response.writeToRsData(name, recordcount, objarray, typeClazz);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * Takes no name, unlike the other var-data readers; the request decides what it collects.
   */
  public VarVO readFromVarDataAsVarVO()
    throws ActionException
  {
    try
    {
      return this._request.readFromVarDataAsVarVO();
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * Serialises the request side, the counterpart of saveToXml for the response.
   */
  public String reqSaveToXml() throws ActionException {
    try
    {
      return this._request.reqSaveToXml();
    } catch (ActionException ex) {
      throw ex;
    }
  }

  public void writeToRsData(String name, Long recordcount, String value) throws ActionException {
    try
    {
      this._response.writeToRsData(name, recordcount, value);
    } catch (ActionException ex) {
      throw ex;
    }
  }

  /**
   * The packet has no matching setter, so this element is only ever read from the request.
   */
  public Element getPackData() {
    return this._request.getPackData();
  }

  public String getClientip() {
    return this._request.getClientip();
  }

  /**
   * Unlike the other setters, this one writes to the request, so getClientip reads from the same
   * object it set.
   */
  public void setClientip(String strClientIp) {
    this._request.setClientip(strClientIp);
  }
}
