/*
 * Static helpers: a null-tolerant check for a named child element, and factories that return a new
 * packet, request or response implementation on each call.
 */
package com.selvelio.wsaction.type;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Element;

public class PacketUtil
{
  private static Log _log = LogFactory.getLog(PacketUtil.class);

  /**
   * Returns false if either argument is null or if eNode has no direct child element with that
   * name.
   */
  public static boolean hasChildNode(Element eNode, String name)
  {
    boolean bRet = false;
    if ((eNode != null) && (name != null)) {
      if (eNode.element(name) != null)
        bRet = true;
    }
    return bRet;
  }

  public static TPacket getPacket() {
    return new TPacketImpl();
  }

  public static TRequest getRequest() {
    return new TRequestImpl();
  }

  public static TResponse getResponse() {
    return new TResponseImpl();
  }
}
