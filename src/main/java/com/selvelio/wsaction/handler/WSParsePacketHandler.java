/*
 * Turns a request XML string into a TPacket by loading it into the object from
 * PacketUtil.getPacket, then returns that packet for the next handler.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.type.PacketUtil;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WSParsePacketHandler extends WSBaseHandler implements WSHandler {
    protected static Log _log = LogFactory.getLog(WSParsePacketHandler.class);

    public WSParsePacketHandler() {
        super();
    }

    public Object doHandler(Object objRequstPacket) throws HandlerException {
        // This check is outside the try, so a null or non-String request gets code 305 without a
        // wrapped cause.
        if (objRequstPacket == null ||
            (objRequstPacket != null && !(objRequstPacket instanceof String))) {
            throw new HandlerException(305);
        }
        // Runs before the try, so an exception from getPacket is not wrapped with code 305.
        TPacket _pImpl = PacketUtil.getPacket();
        try {

            String strReqXml = String.valueOf(objRequstPacket);
            _pImpl.loadFromXml(strReqXml);
            return _pImpl;
        } catch (Exception ex) {
            throw new HandlerException(305, "非法通信包，解析失败！", ex);
        }
    }
}
