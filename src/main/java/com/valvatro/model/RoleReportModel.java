/*
 * Holds the seven string fields sent for a role report: openid, serverid, servername, roleid,
 * rolename, rolelevel and type. Each starts as "", so unset values read as empty rather than null.
 * Ignoring case, six of the fields share names with RoleModel fields, and type corresponds to none
 * of them.
 */
package com.valvatro.model;

public class RoleReportModel {
    private String openid = "";
    private String serverid = "";
    private String servername = "";
    private String roleid = "";
    private String rolename = "";
    /**
     * Text, so a level such as "10" is neither validated nor converted.
     */
    private String rolelevel = "";
    /**
     * Free text; this class defines no allowed values for it.
     */
    private String type = "";

    public String getOpenid() {
        return openid;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setType(String type) {
        this.type = type;
    }
}
