/*
 * Holds the fixed tag and attribute names used to build data-packet XML, as public string
 * constants that other classes such as CdsFieldDef read.
 */
package com.selvelio.wsaction.type;

/**
 * 数据组包XML使用的标签和属性名称，某些名称大小写敏感，必须大小写一致
 */
public class CdsDataTag {

	public static final String DATA_TAG_DATAPACKET = "DATAPACKET";
	public static final String DATA_TAG_METADATA = "METADATA";
	public static final String DATA_TAG_FIELDS = "FIELDS";

	public static final String DATA_TAG_FIELD = "FIELD";
	/**
	 * Attribute names such as this one are lower case, while element tags are upper case.
	 */
	public static final String DATA_TAG_ATTRNAME = "attrname";
	public static final String DATA_TAG_FIELDTYPE = "fieldtype";
	public static final String DATA_TAG_SUBTYPE = "SUBTYPE";
	public static final String DATA_TAG_WIDTH = "WIDTH";

	public static final String DATA_TAG_ROWDATA = "ROWDATA";
	public static final String DATA_TAG_ROW = "ROW";
	public static final String DATA_TAG_ROWSTATE = "RowState";

	
	/**
	 * Field type that CdsFieldDef gives to BLOB, CLOB and LONG RAW columns, and to BINARY and
	 * NTEXT in its SQL Server table.
	 */
	public static final String DATA_TAG_FIELDTYPE_binhex = "bin.hex";
	public static final String DATA_TAG_BINARY = "Binary";

	/**
	 * Field type that CdsFieldDef gives to the MEMO column type.
	 */
	public static final String DATA_TAG_FIELDTYPE_Memo = "memo";
	public static final String DATA_TAG_WideText = "WideText";
	public static final String DATA_TAG_CLASS = "class";

	public CdsDataTag() {
		
	}
}
