package com.selvelio.wsaction.type;

public interface PackXQL {
	
	/**
	 * Paging values are plain ints. This interface sets no range, zero or negative rules for them.
	 */
	public abstract int getPageoffset();
	public abstract void setPageoffset(int pageoffset) ;
	public abstract int getPagesize() ;
	public abstract void setPagesize(int pagesize) ;
	public abstract int getRecordcount(); 
	public abstract void setRecordcount(int recordcount);
	/**
	 * 将orderBy 字段添加到查询语句的order by，参数格式为 Fieldname [ASC | DESC]
	 *   例如:employee_id desc 或者 employee_id asc
	 */
	public abstract void addOrderBy(String selectField);
	
	public abstract String getHQLWhere();
	public abstract void setHQLWhere(String sqlWhere);
	
	
}
