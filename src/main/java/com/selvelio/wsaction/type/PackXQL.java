package com.selvelio.wsaction.type;

public interface PackXQL {
	
	/**
	 * Paging values are plain ints. This interface sets no range, zero or negative rules for them.
	 */
	public int getPageoffset();
	public void setPageoffset(int pageoffset) ;
	public int getPagesize() ;
	public void setPagesize(int pagesize) ;
	public int getRecordcount(); 
	public void setRecordcount(int recordcount);
	/**
	 * 将orderBy 字段添加到查询语句的order by，参数格式为 Fieldname [ASC | DESC]
	 *   例如:employee_id desc 或者 employee_id asc
	 */
	public void addOrderBy(String selectField);
	
	public String getHQLWhere();
	public void setHQLWhere(String sqlWhere);
	
	
}
