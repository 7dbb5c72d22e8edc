/*
 * Holds one record-set row as a row state plus maps of old and new field values; both maps stay
 * null until they are set.
 */
package com.selvelio.wsaction.vo;

import java.util.Map;

/**
 * 记录集数据包中的一行：行状态、旧值和新值。
 */
public class CdsVO implements VO {

	private int rowstate;

	private Map oldmap = null;

	private Map newmap = null;

	public int getRowstate() {
		return rowstate;
	}

	public void setRowstate(int rowstate) {
		this.rowstate = rowstate;
	}

	public Map getOldmap() {
		return oldmap;
	}

	public void setOldmap(Map oldmap) {
		this.oldmap = oldmap;
	}

	public Map getNewmap() {
		return newmap;
	}

	public void setNewmap(Map newmap) {
		this.newmap = newmap;
	}
}
