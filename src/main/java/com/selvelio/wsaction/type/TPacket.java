/*
 * Joins the request and response contracts in one type that can also expose or replace either
 * part.
 */
package com.selvelio.wsaction.type;

public interface TPacket extends TRequest, TResponse
{
  public TRequest getRequest();

  public void setRequest(TRequest request);

  public TResponse getResponse();

  public void setResponse(TResponse response);
}
