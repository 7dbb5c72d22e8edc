/*
 * Takes a parsed TPacket, reads its authinfo and asks the AuthServiceProxy singleton to accept it
 * through handlerUserSession. A false answer or a missing authinfo gives code 302, and on success
 * the same packet is returned unchanged.
 */
package com.selvelio.wsaction.handler;

import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.service.AuthServiceProxy;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WSSessionHandler extends WSBaseHandler implements WSHandler {
    protected static Log log = LogFactory.getLog(WSSessionHandler.class.getName());

    public WSSessionHandler() {
        super();
    }

    public Object doHandler(Object reqPacket) throws HandlerException {
        if (reqPacket == null ||
            (reqPacket != null && !(reqPacket instanceof TPacket))) {
            throw new HandlerException(302);
        }
        try {
            TPacket _pReq = (TPacket)reqPacket;
            // A null or empty authinfo is rejected before the auth service is called.
            if (_pReq.getAuthinfo() == null || _pReq.getAuthinfo().equals("")) {
                throw new HandlerException(302);
            }
            String strAuthInfo = _pReq.getAuthinfo();

            if (!AuthServiceProxy.getInstance().handlerUserSession(strAuthInfo)) {
                throw new HandlerException(302, "非法操作用户！", null);
            }
            return reqPacket;
        } catch (HandlerException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new HandlerException(302, ex);
        }
    }
}
