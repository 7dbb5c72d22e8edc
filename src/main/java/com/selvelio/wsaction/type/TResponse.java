package com.selvelio.wsaction.type;

import com.selvelio.wsaction.exception.ActionException;
import com.selvelio.wsaction.vo.VoQueryResult;

import java.util.List;

import org.dom4j.Element;

/**
 * 返回业务说明的接口
 */
public interface TResponse {

    /**
     * 保存到xml
     *
     * @return
     * @throws ActionException
     */
    public String saveToXml() throws ActionException;

    /**
     * 写到head头部
     *
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToHeadNode(String name, String value) throws ActionException;

    /**
     * 写到head头部
     *
     * @param value
     * @throws ActionException
     */
    public void writeToHeadNode(Element value) throws ActionException;

    /**
     * 写到control内容
     *
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToControlNode(String name, String value) throws ActionException;

    /**
     * 写到control内容
     *
     * @param value
     * @throws ActionException
     */
    public void writeToControlNode(Element value) throws ActionException;

    /**
     * 写到data内容
     *
     * @param value
     * @throws ActionException
     */
    public void writeToDataNode(Element value) throws ActionException;

    /**
     * 写到vardata 节点
     *
     * @param value
     * @throws ActionException
     */
    public void writeToVarData(Element value) throws ActionException;

    /**
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToVarData(String name, String value) throws ActionException;


    /**
     * 写RS到 rsdata
     *
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToRsData(String name, String value) throws ActionException;

    /**
     * @param name
     * @param id
     * @param value
     * @throws ActionException
     */
    public void writeToRsData(String name, Long id, String value) throws ActionException;

    /**
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToRsData(String name, Object[] value) throws ActionException;

    /**
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToRsData(String name, List value) throws ActionException;

    /**
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToRsData(String name, Class value) throws ActionException;

    /**
     * @param name
     * @param value
     * @throws ActionException
     */
    public void writeToRsData(String name, Object value) throws ActionException;

    /**
     * @param name
     * @param id
     * @param value
     * @param recode
     * @throws ActionException
     */
    public void writeToRsData(String name, Long id, Object[] value, Class recode) throws ActionException;

    /**
     * 写到rs节点
     *
     * @param name
     * @param vo
     * @throws ActionException
     */
    public void writeToRsData(String name, VoQueryResult vo) throws ActionException;

    /**
     * 设置 ver
     *
     * @param ver
     */
    public void setVer(String ver);

    /**
     * 设置 datetime
     *
     * @param datetime
     */
    public void setDatetime(String datetime);

    /**
     * 设置 action
     *
     * @param action
     */
    public void setAction(String action);

    /**
     * 设置 code
     *
     * @param code
     */
    public void setCode(String code);

    /**
     * 设置 authinfo
     *
     * @param authinfo
     */
    public void setAuthinfo(String authinfo);

    /**
     * 设置 vardata
     *
     * @param vardata
     */
    public void setVardata(Element vardata);

    /**
     * 设置 rsdata
     *
     * @param rsdata
     */
    public void setRsdata(Element rsdata);

}
