/*
 * Holds the basic description of one dataset field: its name, its Chinese display name, its data
 * type and its length. All four are plain strings, set and read with no checks, so the length is
 * never parsed as a number.
 */
package com.selvelio.wsaction.vo;

/**
 * 数据集字段的基本信息。
 *
 */
public class VoCdsFieldDef implements VO {
	
	/**
	 * 字段名称。
	 */
	private String dm;
	
	/**
	 * 字段的汉字名称。
	 */
	private String mc;
	
	/**
	 * 字段的数据类型。
	 */
	private String lx;
	
	/**
	 * 字段的长度。
	 */
	private String cd;

	public String getCd() {
		return cd;
	}

	public String getDm() {
		return dm;
	}

	public String getLx() {
		return lx;
	}

	public String getMc() {
		return mc;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
	
}
