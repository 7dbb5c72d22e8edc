/*
 * Describes one data-packet field by name, type and width. The constructor asks ServiceHelperProxy
 * for the field's dictionary entry. If one is found, its type name is mapped through the Oracle
 * table to a packet field type and its length becomes the width; otherwise the defaults stay. Both
 * static type tables are filled once, when the class loads.
 */
package com.selvelio.wsaction.type;

import com.selvelio.wsaction.service.ServiceHelperProxy;
import com.selvelio.wsaction.vo.VoCdsFieldDef;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CdsFieldDef {
	private   static   Log _log = LogFactory.getLog(CdsFieldDef.class);   
	/**
	 * Both type constants hold "string.uni", so NVARCHAR2 maps the same as ordinary string types.
	 */
	private static final String TYPE_WIDESTRING = "string.uni";
	private static final String TYPE_STRING  = "string.uni";
	private String attrname = "";   //字段名称
	private String fieldtype = TYPE_STRING;  //字段类型 
	/**
	 * Kept as text: "100" until the dictionary supplies a length.
	 */
	private String width = "100";  //字段宽度
	private static Map _mapOracle = null;
	private static Map _mapSqlServer = null;
	
	static {
		_mapOracle = new HashMap();
		_mapSqlServer = new HashMap();
		
		_mapOracle.put("NUMBER", TYPE_STRING);
		_mapOracle.put("VARCHAR2", TYPE_STRING);
		_mapOracle.put("VARCHAR", TYPE_STRING);
		_mapOracle.put("CHAR", TYPE_STRING);
		_mapOracle.put("NVARCHAR2", TYPE_WIDESTRING);
		_mapOracle.put("INTEGER", TYPE_STRING);
		_mapOracle.put("BLOB", CdsDataTag.DATA_TAG_FIELDTYPE_binhex);
		_mapOracle.put("CLOB", CdsDataTag.DATA_TAG_FIELDTYPE_binhex);
		_mapOracle.put("LONG RAW", CdsDataTag.DATA_TAG_FIELDTYPE_binhex);
		_mapOracle.put("DATE", TYPE_STRING);
		_mapOracle.put("DATETIME", TYPE_STRING);
		_mapOracle.put("FLOAT", TYPE_STRING);
		_mapOracle.put("MEMO", CdsDataTag.DATA_TAG_FIELDTYPE_Memo);
		
		_mapSqlServer.put("CHAR",  "string");
		_mapSqlServer.put("VARCHAR",  "string");
		_mapSqlServer.put("INT", "i8");
		_mapSqlServer.put("DATETIME", "dateTime");
		_mapSqlServer.put("DATE", "dateTime");
		_mapSqlServer.put("BINARY", CdsDataTag.DATA_TAG_FIELDTYPE_binhex);
		_mapSqlServer.put("FLOAT", "r16");	
		_mapSqlServer.put("NTEXT", CdsDataTag.DATA_TAG_FIELDTYPE_binhex);
		
	}
	
	protected String convertFieldType(String strFieldType) {
		String strType =  TYPE_STRING;
		// The input is trimmed and upper-cased, so " varchar2 " matches VARCHAR2. An unmapped type
		// such as TEXT falls back to string.uni, and a null type throws NullPointerException.
		Object objType = _mapOracle.get(strFieldType.trim().toUpperCase());
		if (objType != null) {
			strType  = String.valueOf(objType);
		}
		return strType;
	}
	
	/**
	 * 若字段未定义，则保留默认的字段类型和宽度
	 * @param fieldname
	 */
	public CdsFieldDef(String fieldname) {
		// The name is set first, so it is kept even when no dictionary entry exists.
		this.setAttrname(fieldname);
		VoCdsFieldDef vo = ServiceHelperProxy.getInstance().getCdsFieldDefine(fieldname);
		if (vo != null) {
			// The entry's getLx value is converted as the type name, and its getCd value is stored
			// unchanged as the width.
			this.setFieldtype(this.convertFieldType(vo.getLx()));
			this.setWidth(vo.getCd());
		} else {
			_log.info(fieldname + "字段对应的数据字典定义为Null.");
		}
	}

	public String getAttrname() {
		return attrname;
	}

	public void setAttrname(String attrname) {
		this.attrname = attrname;
	}

	public String getFieldtype() {
		return fieldtype;
	}

	public void setFieldtype(String fieldtype) {
		this.fieldtype = fieldtype;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
