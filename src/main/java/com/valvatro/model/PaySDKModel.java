/*
 * Holds the same ten purchase values as PayJSModel under lowercase names. Nine of the names match
 * ignoring case, and Bill appears here as paybill. Every field starts as an empty string, so a
 * getter returns "" rather than null for anything never set.
 */
package com.valvatro.model;

public class PaySDKModel {
    /**
     * The "" default holds only until a setter runs; setOpenid(null) stores null.
     */
    private String openid = "";
    private String warename = "";
    /**
     * Separate from any bill field elsewhere; nothing here copies a value into or out of it.
     */
    private String paybill = "";
    /**
     * Kept as text, so a value like "6" is not checked or converted here.
     */
    private String count = "";
    /**
     * Free-form text; this class does not parse it.
     */
    private String extstr = "";
    private String serverid = "";
    private String servername = "";
    private String roleid = "";
    private String rolename = "";
    private String rolelevel = "";
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExtstr() {
        return extstr;
    }

    public void setExtstr(String extstr) {
        this.extstr = extstr;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPaybill() {
        return paybill;
    }

    public void setPaybill(String paybill) {
        this.paybill = paybill;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getWarename() {
        return warename;
    }

    public void setWarename(String warename) {
        this.warename = warename;
    }
}
