package com.selvelio.wsaction.service.impl;

import com.selvelio.wsaction.service.IServiceHelper;
import com.selvelio.wsaction.vo.VoCdsFieldDef;

import java.util.Date;

/**
*
* <p>WsServerHelperService简单实现类。提供了获取系统时间、<br>
* 获取最大传输数据量、获取CDS字段等方法的默认实现。</p>
* <P>该类公共方法可以由其它不同功能的实现类继承，从而实现类似其它语言的重写机制。</p>
*
*/
public class DefaultServiceHelper implements IServiceHelper {
	/**
	 * 获取服务器端的当前时间。
	 * @return Date 返回服务器端当前时间
	 */
	public Date getServerDateTime() {
		return new Date();
	}

	/**
	 * 获取业务层服务的最大记录值。默认为1000。
	 * @return int 最大记录值
	 */
	public int getPacketRecMaxSize() {
		return 1000;
	}

	/**
	 * 获取服务器字段定义Vo对象。默认实现返回null。
	 * @param fieldname 字段名称
	 * @return VoCdsFieldDef 服务器字段定义Vo对象
	 */
	public VoCdsFieldDef getCdsFieldDefine(String fieldname) {
		return null;
	}

}
