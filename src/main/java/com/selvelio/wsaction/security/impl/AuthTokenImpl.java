/*
 * Holds the fields of an AuthToken as sixteen Strings, each with a plain getter and setter and no
 * checks on its values. A field stays null until a constructor or setter fills it. The interface
 * exposes setters only for ip, lastaccesstime, clientversion and authinfo. The other fields can be
 * changed only through a reference typed as AuthTokenImpl.
 */
package com.selvelio.wsaction.security.impl;

import com.selvelio.wsaction.security.AuthToken;

public class AuthTokenImpl implements AuthToken {
    private String yhid;
    private String yhdlm;
    private String jyh;
    private String dwdm;
    private String yhxm;
    private String yhxb;
    private String yhzw;
    private String dlkl;
    private String yhmj;
    private String czmj;
    private String yhzt;
    private String gmsfhm;
    private String ip;
    /**
     * Kept as a String; its format is whatever the caller passes to setLastaccesstime.
     */
    private String lastaccesstime;
    private String clientversion;
    private String authinfo;

    /**
     * Leaves all sixteen fields null.
     */
    public AuthTokenImpl() {
    }

    /**
     * Fills only yhid, yhdlm and dlkl, in that order from the three arguments; the other thirteen
     * fields stay null.
     */
    public AuthTokenImpl(String strUId, String strUserId, String strPassword) {
        this.yhid = strUId;
        this.yhdlm = strUserId;
        this.dlkl = strPassword;
    }

    public String getYhid() {
        return yhid;
    }

    public String getYhdlm() {
        return yhdlm;
    }

    public String getJyh() {
        return jyh;
    }

    public String getDwdm() {
        return dwdm;
    }

    public String getYhxm() {
        return yhxm;
    }

    public String getYhxb() {
        return yhxb;
    }

    public String getYhzw() {
        return yhzw;
    }

    public String getDlkl() {
        return dlkl;
    }

    public String getYhmj() {
        return yhmj;
    }

    public String getCzmj() {
        return czmj;
    }

    public String getYhzt() {
        return yhzt;
    }

    /**
     * This and the following setters up to setYhzw are not part of AuthToken, so code holding only
     * the interface cannot call them.
     */
    public void setCzmj(String czmj) {
        this.czmj = czmj;
    }

    public void setDlkl(String dlkl) {
        this.dlkl = dlkl;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public void setJyh(String jyh) {
        this.jyh = jyh;
    }

    public void setYhdlm(String yhdlm) {
        this.yhdlm = yhdlm;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public void setYhmj(String yhmj) {
        this.yhmj = yhmj;
    }

    public void setYhxb(String yhxb) {
        this.yhxb = yhxb;
    }

    public void setYhxm(String yhxm) {
        this.yhxm = yhxm;
    }

    public void setYhzt(String yhzt) {
        this.yhzt = yhzt;
    }

    public void setYhzw(String yhzw) {
        this.yhzw = yhzw;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return this.ip;
    }

    public String getLastaccesstime() {
        return lastaccesstime;
    }

    public void setLastaccesstime(String strDateTime) {
        this.lastaccesstime = strDateTime;
    }

    public String getClientversion() {
        return clientversion;
    }

    public void setClientversion(String clientversion) {
        this.clientversion = clientversion;
    }

    public String getGmsfhm() {
        return gmsfhm;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public void setGmsfhm(String gmsfhm) {
        this.gmsfhm = gmsfhm;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }
}
