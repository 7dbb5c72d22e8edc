/*
 * Single-method contract: execute takes a TPacket and returns the resulting packet; BaseWSAction
 * returns the same object it received.
 */
package com.selvelio.wsaction.action;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.exception.DAOException;
import com.selvelio.wsaction.exception.ServiceException;
import com.selvelio.wsaction.type.TPacket;

/**
 * WebService具体实现的Action逻辑 提供execute方法执行逻辑
 */
public interface IWSAction {
	public TPacket execute(TPacket pkg) throws ActionException, ServiceException, DAOException;
}
