package com.selvelio.wsaction.service;

import com.selvelio.wsaction.vo.VoCdsFieldDef;

import java.util.Date;

/**
 * <p>一些辅助接口功能。</p>
 * <P>包含一个接口实现类com.zhkj.wsaction.service.impl.DefaultServiceHelper的<br>
 * 实现方法，该类的目的在于根据应用的需要能够对一些辅助功能进行定制。</br></p>
 *
 */
public interface IServiceHelper {
    /**
     * 获取业务服务器当前时间。
     * @return Date 服务器端当前时间
     */
    public Date getServerDateTime();

    /**
     * 获取大包Packet中应该包含的最大记录数。
     * @return int 最大记录数
     */
    public int getPacketRecMaxSize();

    /**
     * 获取数据集字段属性定义，服务器端调用。
     * @param fieldname 字段名称
     * @return VoCdsFieldDef 服务器端的字段属性定义VO
     */
    public VoCdsFieldDef getCdsFieldDefine(String fieldname);
}
