/*
 * Sample action that reads two optional ids and an XQL paging descriptor from the packet. It
 * builds a fixed three-row result and writes two constant variables plus those rows back.
 * onExecute sets the order: read members, log the paging fields if present, build the
 * VoQueryResult, then write members. The fields carry values from the read step to the write step.
 */
package com.selvelio.wsaction.action;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.type.PackXQL;
import com.selvelio.wsaction.vo.VoQueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.impl.LogFactoryImpl;

public class TestAction extends DefaultWsAction{
	/**
	 * This class's own logger, which hides BaseWSAction's _log inside this class.
	 */
	protected static Log _log = LogFactoryImpl.getLog(TestAction.class);
	/**
	 * Stays null when the packet has no RybdID variable; SbhjywID on the next line works the same
	 * way.
	 */
	Long RybdID=null;
	Long SbhjywID=null;
	VoQueryResult voQueryResult = null;
	

	/**
	 * A missing variable (null) leaves the field null. A non-numeric value makes Long.valueOf
	 * throw NumberFormatException, which none of onExecute's catches match, so execute wraps it as
	 * ActionException 599.
	 */
	public void readMembersFromPacket() {
		//读取包数据中的变量
		String str = this.readFromVarDataAsStr("RybdID");
		if(str != null){
			RybdID = Long.valueOf(str);
		}
		
		str = this.readFromVarDataAsStr("SbhjywID");
		if(str != null){
			SbhjywID = Long.valueOf(str);
		}
		
		RyxxHqXQL = this.readFromVarDataAsXQL("RyxxHqXQL");
	}
	/**
	 * Must run after voQueryResult is built; called earlier it would write a null result under
	 * RyxxList.
	 */
	public void writeMembersToPacket() {
		this.writeToVarData("Hjywid", "1");
		this.writeToVarData("Hhnbid", "1");
		this.writeToRsData("RyxxList", voQueryResult);

	}
	private PackXQL RyxxHqXQL = null;

	 
	protected void onExecute() throws ActionException, ServiceException,
			DAOException {
		// 有参数时的实现处理
		String strParam = this.getParameter();
		// The guard avoids building the debug string when debug logging is off.
		if (_log.isDebugEnabled()) {
			_log.debug("wsActionParamer:" + strParam);
		}
		try {
			readMembersFromPacket();
			// Paging details are logged only when an XQL descriptor was read from the packet.
			if (RyxxHqXQL != null && !RyxxHqXQL.equals("")) {
				if (_log.isDebugEnabled()) {
					_log.debug("XQL: Pageoffset=" + RyxxHqXQL.getPageoffset() + "  Pagesize=" + RyxxHqXQL.getPagesize()
							+ "  Recordcount=" + RyxxHqXQL.getRecordcount());
				}
			}
			// Rows are maps keyed by field name rather than VoRyxx instances; the votype set below
			// tells the writer which bean type they describe.
			List<HashMap<String, String>> lstRyxx = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> ry = new HashMap<String, String>();
			ry.put("id","101");
			ry.put("gmsfhm","110101197903070011");
			ry.put("xm", "张三");
			ry.put("xb", "1");
			ry.put("csrq","19790307");
			lstRyxx.add(ry);

			ry = new HashMap<String, String>();
			ry.put("id","102");
			ry.put("gmsfhm","110101197608090022");
			ry.put("xm", "李四");
			ry.put("xb", "2");
			ry.put("csrq","19760809");
			lstRyxx.add(ry);
			
			ry = new HashMap<String, String>();
			ry.put("id","103");
			ry.put("gmsfhm","110101196912060033");
			ry.put("xm", "王五");
			ry.put("xb", "1");
			ry.put("csrq","19691206");
			lstRyxx.add(ry);
			
			voQueryResult = new VoQueryResult();
			// Record count equals the list size, which is 3 here.
			voQueryResult.setRecordcount(lstRyxx.size());
			voQueryResult.setVotype(VoRyxx.class);
			voQueryResult.setPagelist(lstRyxx);
		
			// Runs last, after voQueryResult is assigned.
			writeMembersToPacket();

		} catch (DAOException e) {
			throw e;
		} catch (ServiceException e) {
			throw e;
		} catch (ActionException e) {
			throw e;
		}
	
		
	}
	
	/**
	 * 测试业务类
	 */
	public class VoRyxx
	{
		/**
		 * Non-static inner class, so constructing an instance needs an enclosing TestAction; this
		 * class uses only its Class object, as the votype.
		 */
		public VoRyxx()
		{
			
		}
		
		/**
		 * Fills all five fields in the order the parameters are given.
		 */
		public VoRyxx(String id,String gmsfhm,String xm,String xb,String csrq)
		{
			this.id = id;
			this.gmsfhm = gmsfhm;
			this.xm = xm;
			this.xb = xb;
			this.csrq = csrq;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getXm() {
			return xm;
		}
		public void setXm(String xm) {
			this.xm = xm;
		}
		public String getGmsfhm() {
			return gmsfhm;
		}
		public void setGmsfhm(String gmsfhm) {
			this.gmsfhm = gmsfhm;
		}
		public String getXb() {
			return xb;
		}
		public void setXb(String xb) {
			this.xb = xb;
		}
		public String getCsrq() {
			return csrq;
		}
		public void setCsrq(String csrq) {
			this.csrq = csrq;
		}
		private String id;
		private String xm;
		private String xb;
		private String csrq;
		private String gmsfhm;
	}
}
