/*
 * Maps a request packet to an action bean by the packet's code and runs that bean, acting as one
 * shared controller returned by getInstance.
 */
package com.selvelio.wsaction;

import com.selvelio.wsaction.action.IWSAction;
import com.selvelio.wsaction.common.BeanFactoryWrapper;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.BeanCreateException;
import com.selvelio.wsaction.exception.ControlException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.type.TPacket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WSActionController extends BaseWSController implements WSController {

    protected static Log _log =LogFactory.getLog(WSActionController.class);
    private static WSController _controller=null;

    protected WSActionController() {

    }

    /**
     * Synchronized so that concurrent first calls create only one controller; later calls return
     * the same instance.
     */
    public static synchronized WSController getInstance() {
        if (_controller == null)
            _controller = new WSActionController();

        return _controller;
    }

    protected TPacket onExecute(TPacket reqPacket) throws ControlException, ActionException,
            ServiceException, DAOException {
       TPacket respPacket = null;
       try {
            String strActionCode = reqPacket.getCode();
            // The packet's code is used as the bean name, so each action code needs a matching
            // IWSAction bean in the factory.
            IWSAction action = (IWSAction) BeanFactoryWrapper.getInstance().getBean(strActionCode);
            respPacket = action.execute(reqPacket);
        }catch (BeanCreateException ex) {
            // A bean that cannot be created is reported as a ControlException with code 206; DAO,
            // service and action exceptions pass through unchanged.
            throw new ControlException(206, ex);
        }
        catch (DAOException ex) {
            throw ex;
        }
        catch (ServiceException ex) {
            throw ex;
        }
        catch (ActionException ex) {
           throw ex;
        }
     return respPacket;
    }
}
