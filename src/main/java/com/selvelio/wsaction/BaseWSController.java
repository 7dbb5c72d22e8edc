/*
 * Runs each request through a fixed template: execute turns the request XML into a TPacket with
 * onBeforeExecute, hands it to the abstract onExecute, and turns the resulting TPacket back into
 * XML with onAfterExecute. Any BaseException raised along that path becomes the response through
 * onFault instead. The three default hooks only throw HandlerException with code 309, so a
 * subclass has to override them.
 */
package com.selvelio.wsaction;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.BaseException;
import com.selvelio.wsaction.exception.ControlException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.type.TPacket;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseWSController implements WSController  {
    protected static Log _log=LogFactory.getLog(BaseWSController.class);
    protected abstract TPacket onExecute(TPacket reqPacket) throws ControlException,ActionException,ServiceException,DAOException;
    protected TPacket onBeforeExecute(String strReqXml) throws HandlerException{
        throw new HandlerException(309,null);
    }
    protected String onAfterExecute(TPacket respPacket) throws HandlerException{
        throw new HandlerException(309,null);
    }
    protected String onFault(BaseException ex) throws HandlerException{
        throw new HandlerException(309,null);
    }
    public String execute(String strReqXml) throws RemoteException {
        String strRespXml=null;
        try {
            TPacket reqPacket = this.onBeforeExecute(strReqXml);
            TPacket respPacket = this.onExecute(reqPacket);
            strRespXml = this.onAfterExecute(respPacket);
        } catch(BaseException ex) {
            // An exception raised by onFault itself is not caught here and leaves execute.
            strRespXml = this.onFault(ex);
        }
        return strRespXml;
    }
}
