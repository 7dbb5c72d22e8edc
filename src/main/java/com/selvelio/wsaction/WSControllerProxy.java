/*
 * Wraps a WSActionController with a request pipeline and timing logs. onBeforeExecute parses the
 * XML into a packet and runs session, IP and authorization checks on it. onExecute delegates to
 * the wrapped controller, onAfterExecute builds the response XML, and onFault builds an error XML
 * instead. The parsed request is kept in _reqPacket so onFault can tag the error with its action
 * code. execute wraps the inherited template with start-time and run-time logging.
 */
package com.selvelio.wsaction;

import com.selvelio.wsaction.common.StringUtils;
import com.selvelio.wsaction.common.config.WSConfig;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.BaseException;
import com.selvelio.wsaction.exception.ControlException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.HandlerException;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.handler.WSAuthorizationHandler;
import com.selvelio.wsaction.handler.WSBuildPacketHandler;
import com.selvelio.wsaction.handler.WSErrHandler;
import com.selvelio.wsaction.handler.WSHandler;
import com.selvelio.wsaction.handler.WSIPHandler;
import com.selvelio.wsaction.handler.WSParsePacketHandler;
import com.selvelio.wsaction.handler.WSSessionHandler;
import com.selvelio.wsaction.type.TPacket;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WSControllerProxy extends  BaseWSController implements WSController {
    protected static Log _log = LogFactory.getLog(WSControllerProxy.class);
    /**
     * Must be a WSActionController at run time, because onExecute casts it to call its protected
     * onExecute; any other WSController implementation fails there with ClassCastException.
     */
    private WSController _controller= null;
    /**
     * Set by onBeforeExecute and read by onFault.
     */
    private TPacket _reqPacket=null;
    private TPacket _respPacket=null;

    public WSControllerProxy() {
        _controller = WSActionController.getInstance();
    }

    public WSControllerProxy(WSController controller) {
        _controller = controller;
    }


    public String execute(String strReqXml) throws RemoteException {

        // lStart measures elapsed milliseconds for the run-time log, and strCzkssj is the
        // formatted start time that is logged and passed to saveLog.
        long lStart = System.currentTimeMillis();
        String strCzkssj=StringUtils.formateDateTime();
        _log.info("JAVA中间件业务开始时间StartTime＝『"+strCzkssj+"』");

        // Runs the parse, business and build steps through the base template; a BaseException
        // inside it comes back as error XML from onFault rather than as an exception.
        String strRespXml= super.execute(strReqXml);

        long lTime=(System.currentTimeMillis() - lStart);
        _log.info("JAVA中间件业务运行时间RunTime＝『"+lTime+"』毫秒。");
        try
        {
            this.saveLog(strCzkssj,lTime);
        }
        catch(HandlerException ex){
            throw ex;
        }
        return strRespXml;
    }

    private void saveLog(String strCzkssj,long lTime)throws HandlerException{
        // Consults the run-time log setting only when log saving is enabled in WSConfig.
        if( WSConfig.getInsance().getLogIsSaved()){
            WSConfig.getInsance().getLogRunTime();
        }
    }

    protected TPacket onExecute(TPacket reqPacket) throws ControlException,
            ActionException, ServiceException, DAOException {
        try {
             long lStart = System.currentTimeMillis();
           // Times only the wrapped controller's work, so the logged figure excludes parsing,
           // checks and response building.
           _respPacket = ((WSActionController)_controller).onExecute(reqPacket);
            _log.info("二、实际业务执行时间＝『"+(System.currentTimeMillis()-lStart)+"』毫秒！");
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
        catch (ControlException ex) {
            throw ex;
        }

        return _respPacket;
    }


    protected TPacket onBeforeExecute(String strReqXml) throws
            HandlerException {
        try {
            WSHandler _handler=null;
           long lStart = System.currentTimeMillis();
           long lOnStart = System.currentTimeMillis();
            // Parsing has to run first, because the session, IP and authorization handlers all
            // take the packet it produces.
            _handler = new WSParsePacketHandler();
            _reqPacket = (TPacket)_handler.doHandler(strReqXml);
            _log.info("1、2 将xml数据转换成Packet类（通讯包）＝『"+(System.currentTimeMillis()-lOnStart)+"』毫秒！");

            lOnStart = System.currentTimeMillis();
            // A HandlerException from any handler skips the remaining checks and propagates out of
            // this method.
            _handler = new WSSessionHandler();
            _handler.doHandler(_reqPacket);
            _log.info("1、3 判断Session是否存在,用户身份认证＝『"+(System.currentTimeMillis()-lOnStart)+"』毫秒！");

            lOnStart = System.currentTimeMillis();
            _handler = new WSIPHandler();
            _handler.doHandler(_reqPacket);
            _log.info("1、4 用户远程IP限制判断＝『"+(System.currentTimeMillis()-lOnStart)+"』毫秒！");

           lOnStart = System.currentTimeMillis();
           _handler = new WSAuthorizationHandler();
           _handler.doHandler(_reqPacket);
           _log.info("1、5 用户权限、授权认证：权限判断＝『"+(System.currentTimeMillis()-lOnStart)+"』毫秒！");

           // This total spans all four handler steps from lStart, unlike the per-step lOnStart
           // figures.
           _log.info("一、 执行业务前XML包解析＝『"+(System.currentTimeMillis()-lStart)+"』毫秒！");


        }

        catch (HandlerException ex) {
            throw ex;
        }
        return _reqPacket;
    }




    protected String onAfterExecute(TPacket respPacket) throws
            HandlerException {

        String strRespXml=null;
        try {
            WSHandler _handler=null;
            long lStart = System.currentTimeMillis();
            _handler= new WSBuildPacketHandler();
            // String.valueOf turns a null handler result into the four-character text null rather
            // than a null response.
            strRespXml=String.valueOf(_handler.doHandler(respPacket));
            _log.info("三、业务执行后Packet-->ResponseXml传给客户端＝『" + (System.currentTimeMillis() - lStart) + "』毫秒！");

            return strRespXml;
        }

        catch (HandlerException ex) {
            throw ex;
        }

    }

    protected String onFault(BaseException ex) throws HandlerException {
        String strErrRespXml=null;
        try
        {
            // With no parsed request packet, the error code carries no action code.
            WSHandler _errhandler=new WSErrHandler();
            if(_reqPacket!=null){
                // Copying the code onto the exception lets WSErrHandler report which action
                // failed.
                ex.setActioncode(_reqPacket.getCode());
            }
            strErrRespXml=String.valueOf(_errhandler.doHandler(ex));
            return strErrRespXml;
        }
        catch (HandlerException ex1) {
            throw ex1;
        }
    }
}
