/*
 * Wraps a map of named input variables and reads single values back as text. The map is stored by
 * reference and never copied, so later changes to it show through.
 */
package com.selvelio.wsaction.vo;

import java.util.Map;

/**
 *
 * 传入进来的一些参数封装起来。
 */
public class VarVO implements VO {
	
	private Map _mapvar = null;
	
	public VarVO(){
		
	}
	
	public VarVO(Map mapVar){
		
		setVarmap(mapVar);
		
	}

	/**
	 * @return 返回变量对应值的Map。
	 */
	public Map getVarmap() {
		return _mapvar;
	}

	/**
	 * @param varmap 要设置的变量。
	 */
	public void setVarmap(Map varmap) {
		this._mapvar = varmap;
	}
	
	/**
	 * 根据变量名称获取变量的值。
	 * @param strVarName - 变量的名称。
	 * @return strVarValue - 变量的值，返回字符类型的。
	 */
	public String getVarValue(String strVarName) {
		
		String strVarValue = null;
		
		// A null name or an unset map gives null rather than an exception.
		if(strVarName == null || _mapvar == null) return strVarValue;
		
		{
			if (_mapvar != null) {

				Object objVarValue = _mapvar.get(strVarName);
				if (objVarValue != null) {
					// Any non-null value is turned into text, so an Integer 5 becomes "5". A
					// missing key and a key mapped to null both give null.
					strVarValue = String.valueOf(objVarValue);
				}

			}
		}

		return strVarValue;
	}
	
}
