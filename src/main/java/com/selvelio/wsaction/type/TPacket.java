package com.selvelio.wsaction.type;

/**
 * Reads a request and writes a response through one object.
 */
public abstract interface TPacket extends TRequest, TResponse
{
  public abstract TRequest getRequest();

  public abstract void setRequest(TRequest request);

  public abstract TResponse getResponse();

  public abstract void setResponse(TResponse response);
}
