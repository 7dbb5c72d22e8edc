/*
 * Concrete action whose onExecute does nothing, so execute only sets the success code and returns
 * the packet; it also carries a mothed string that is set and read from outside.
 */
package com.selvelio.wsaction.action;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.ServiceException;

/**
 * 默认WebService具体实现的Action逻辑
 */
public class DefaultWsAction extends BaseWSAction implements IWSAction {

	protected void onExecute() throws ActionException, ServiceException,
	DAOException {
		
		
		
		
	}

	/**
	 * 交易方法名称
	 */
	private String mothed;
	
	public String getMothed() {
		return mothed;
	}

	public void setMothed(String mothed) {
		this.mothed = mothed;
	}

}
