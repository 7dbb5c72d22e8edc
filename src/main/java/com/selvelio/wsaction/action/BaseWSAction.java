/*
 * Base for web-service actions. execute stores the incoming TPacket in a field and runs the
 * subclass's onExecute. If that returns normally, execute sets the packet's success code and
 * returns the same packet. Every protected read/write helper works on that stored packet, so it is
 * only usable once execute has assigned it; before that, _packet is null. An instance holds one
 * packet at a time. DAOException, ServiceException and ActionException pass through unchanged, and
 * any other exception is wrapped as ActionException 599.
 */
package com.selvelio.wsaction.action;

import com.selvelio.wsaction.common.FileUtils;
import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.exception.WSErrCode;
import com.selvelio.wsaction.security.AuthToken;
import com.selvelio.wsaction.session.httpsession.WSSessionMgr;
import com.selvelio.wsaction.type.PackXQL;
import com.selvelio.wsaction.type.TPacket;
import com.selvelio.wsaction.vo.CdsVO;
import com.selvelio.wsaction.vo.VarVO;
import com.selvelio.wsaction.vo.VoQueryResult;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Element;

/**
 * Action基类
 */
public abstract class BaseWSAction implements IWSAction {
	/**
	 * Shared logger for this class; a subclass may declare its own _log, which hides this one
	 * inside that subclass.
	 */
	protected static Log _log = LogFactory.getLog(BaseWSAction.class);
	// 调用参数
	private TPacket _packet=null;
	// 处理参数
	private String _parameter = "";

	public void setParameter(String wsActionParamer) {
		this._parameter = wsActionParamer;
	}

	protected String getParameter() {
		return _parameter;
	}

	/**
	 * Uses the packet's authinfo string as the id for a lookup in the session manager singleton;
	 * requires execute to have run first.
	 */
	protected AuthToken getUserInfo() {

		return WSSessionMgr.getInstance().getAuthTokenById(_packet.getAuthinfo());
	}
	protected String getAuthInfo(){ return _packet.getAuthinfo();}

	public TPacket execute(TPacket pkg) throws ActionException, ServiceException, DAOException {

		// Assigned before onExecute so the subclass's calls to the helpers see this packet.
		_packet = pkg;// 执行逻辑

		try {
			// Only if onExecute returns normally is the code replaced with the success code that
			// WSErrCode derives from the packet's current code; on any exception the code is left
			// as it was.
			onExecute();
			// 给返回码赋值
			_packet.setCode(WSErrCode.getRespSuccessCode(_packet.getCode()));

		} catch (DAOException e) {
			// The three declared exception types are rethrown as they are, so the specific failure
			// reaches the caller instead of being wrapped by the catch-all below.
			throw e;
		} catch (ServiceException e) {
			throw e;
		} catch (ActionException e) {
			throw e;
		} catch (Exception e) {
			// Catch-all for anything else, such as runtime exceptions from onExecute, wrapped with
			// code 599 and the original as cause.
			throw new ActionException(599, "业务层未处理捕捉异常", e);
		}
		// The same object that was passed in, modified in place.
		return _packet;
	}

	/**
	 * Serializes only the request part to XML, encodes it as GBK bytes and writes it with
	 * FileUtils.makeFile; an encoding, serialization or file failure becomes ActionException 429.
	 */
	protected void saveReqPacket(String fileName) throws ActionException {
		try {
			byte[] data = _packet.getRequest().reqSaveToXml().getBytes("GBK");
			FileUtils.makeFile(fileName, data);
		} catch (Exception e) {
			throw new ActionException(429, e);
		}
	}

	/**
	 * Same as saveReqPacket, but serializes the whole packet with saveToXml.
	 */
	protected void saveRespPacket(String fileName) throws ActionException {
		try {
			byte[] data = _packet.saveToXml().getBytes("GBK");
			FileUtils.makeFile(fileName, data);
		} catch (Exception e) {
			throw new ActionException(429, e);
		}
	}

	/**
	 * Subclass hook, run with _packet already set; it reads inputs and writes results through the
	 * helpers below.
	 */
	protected abstract void onExecute() throws ActionException, ServiceException, DAOException;

	/**
	 * 读取varName变量值，以字符串形式返回。
	 * 
	 * @param varName
	 *            包数据VarData变量表达式名。
	 * @return 字符串。
	 * @throws ActionException
	 */
	protected String readFromVarDataAsStr(String varName) throws ActionException {
		String v = null;
		try {
			// Delegates to the packet; the catch rethrows the ActionException unchanged, so errors
			// surface exactly as TPacket raises them, as in the wrappers below.
			v = _packet.readFromVarDataAsStr(varName);
		} catch (ActionException e) {
			throw e;
		}
		return v;
	}

	/**
	 * 读取varName变量值，以XML元素形式返回。
	 * 
	 * @param varName
	 *            包数据VarData变量表达式名。
	 * @return XML元素。
	 * @throws ActionException
	 */
	protected Element readFromVarDataAsElement(String varName) throws ActionException {
		Element e = null;
		try {
			e = _packet.readFromVarDataAsElement(varName);
		} catch (ActionException ex) {
			throw ex;
		}
		return e;
	}

	/**
	 * 读取xqlName变量值，以Vo形式返回。
	 * 
	 * @param xqlName
	 *            包数据VarData-xql标签。
	 * @return Vo对象。
	 * @throws ActionException
	 */
	protected PackXQL readFromVarDataAsXQL(String xqlName) throws ActionException {
		PackXQL vo = null;
		try {
			vo = _packet.readFromVarDataAsXQL(xqlName);
		} catch (ActionException e) {
			throw e;
		}
		return vo;

	}

	/**
	 * 读取rsName变量值，以数据行数组形式返回。
	 * 
	 * @param rsName
	 *            包数据RsData变量表达。
	 * @return 数据行vo类型数组。
	 * @throws ActionException
	 */
	protected CdsVO[] readFromRsDataAsArrayVO(String rsName) throws ActionException {
		CdsVO[] arr = null;
		try {
			arr = _packet.readFromRsDataAsArrayVO(rsName);
		} catch (ActionException e) {
			throw e;
		}
		return arr;
	}

	/**
	 * 写入一组变量数据到VarData中，以字符串的键值对形式指定。
	 * 
	 * @param paramName
	 *            表达式名。
	 * @param paramValue
	 *            写入数据。
	 * @throws ActionException
	 */
	protected void writeToVarData(String paramName, String paramValue) throws ActionException {
		try {
			_packet.writeToVarData(paramName, paramValue);
		} catch (ActionException e) {
			throw e;
		}
	}

	/**
	 * 写入一组变量数据到VarData中，以XML元素形式指定。
	 * 
	 * @param varData
	 *            XML元素。
	 * @throws ActionException
	 */
	protected void writeToVarData(Element varData) throws ActionException {
		try {
			_packet.writeToVarData(varData);
		} catch (ActionException e) {
			throw e;
		}
	}

	/**
	 * 写入一组变量数据到RsData中，以vo数组形式指定。
	 * @param rsName  表达式名。
	 * @param vo
	 *            vo数组。
	 * @throws ActionException
	 */
	protected void writeToRsData(String rsName, Object[] vo) throws ActionException {
		try {
			_packet.writeToRsData(rsName, vo);
		} catch (ActionException e) {
			throw e;
		}
	}
	/**
	 * 写入一组变量数据到RsData中，以List<vo>形式指定。
	 * @param rsName  表达式名。
	 * @param vo
	 *            List<vo>
	 * @throws ActionException
	 */
	protected void writeToRsData(String rsName, List vo) throws ActionException {
		try {
			_packet.writeToRsData(rsName, vo);
		} catch (ActionException e) {
			throw e;
		}
	}
	
	/**
	 * 写入一组变量数据到RsData中，以vo形式指定。
	 * @param rsName  表达式名。
	 * @param vo
	 * @throws ActionException
	 */
	protected void writeToRsData(String rsName,  Object vo) throws ActionException {
		try {
			_packet.writeToRsData(rsName, vo);
		} catch (ActionException e) {
			throw e;
		}
	}
	
	/**
	 * Hands the Class object itself, not instances, to the packet's writeToRsData under rsName;
	 * which TPacket overload handles it is decided by TPacket's signatures.
	 */
	protected void writeToRsDataEmpty(String rsName, Class vo)
			throws ActionException {
		try {
			_packet.writeToRsData(rsName, vo);
		} catch (ActionException e) {
			throw e;
		}
	}

	protected void writeToRsData(String name, Long totalRow, Object[] arr,
			Class cls) throws ActionException {
		try {
			// Passes the name, total row count, row array and element class through to the packet
			// unchanged.
			_packet.writeToRsData(name, totalRow, arr, cls);
		} catch (ActionException e) {

			throw e;
		}

	}

	/**
	 * 写入分页查询结果到RsData中
	 * @param name
	 * @param voResult
	 * @throws ActionException
	 */
	protected void writeToRsData(String name,VoQueryResult voResult) throws ActionException
	{
		try {
			// Delegates the whole query result, which carries the rows and their count, to the
			// packet.
			_packet.writeToRsData(name, voResult);
		} catch (ActionException e) {
			throw e;
		}
	}

	protected VarVO readFromVarDataAsVarVO() throws ActionException {
		try {
			// Reads VarData as a single VarVO, so unlike the other readers it takes no variable
			// name.
			return _packet.readFromVarDataAsVarVO();
		} catch (ActionException e) {
			throw e;
		}
		
	}

	protected void writeToRsData(String name, Long totalRow, String value)
			throws ActionException {
		try {
			// Passes a total row count together with a string value, rather than rows, to the
			// packet.
			_packet.writeToRsData(name, totalRow, value);
		} catch (ActionException e) {

			throw e;
		}

	}
	/**
	 * 读取Pack数据域。
	 * @return XML元素。
	 * @throws ActionException
	 */
	protected Element getPackData() throws ActionException{
		Element e = null;
		try {
			e = _packet.getPackData();
		} catch (Exception ex) {
			// Unlike the other helpers, this one catches any exception and wraps it as
			// ActionException 415 with a message.
			throw new ActionException(415,"读取包数据发生异常。",ex);
		}
		return e;
	}
}
