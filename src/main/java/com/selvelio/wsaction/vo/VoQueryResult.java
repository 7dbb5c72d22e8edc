/*
 * Carries one page of records, the class of those records and a separate total record count. The
 * total is set independently of the page list's size.
 */
package com.selvelio.wsaction.vo;

import java.util.List;

/**
 * 分页查询结果：总记录数、记录类型和当前页的记录。
 */
public class VoQueryResult implements VO {

	private int recordcount;

	private Class votype = null;

	private List pagelist = null;

	public int getRecordcount() {
		return recordcount;
	}

	public void setRecordcount(int recordcount) {
		this.recordcount = recordcount;
	}

	public Class getVotype() {
		return votype;
	}

	public void setVotype(Class votype) {
		this.votype = votype;
	}

	public List getPagelist() {
		return pagelist;
	}

	public void setPagelist(List pagelist) {
		this.pagelist = pagelist;
	}
}
