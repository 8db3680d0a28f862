/*
 * Holds ten string fields describing a purchase: bill, count, extra string, open ID, role and
 * server details, and ware name. None of the fields is initialised, so the getter for any field
 * that was never set returns null. Its capitalised names match the purchase fields in RoleModel,
 * so values can be copied across one for one.
 */
package com.valvatro.model;

public class PayJSModel {
    private String Bill;
    /**
     * Stored as text, so a count such as "6" is neither parsed nor checked here.
     */
    private String Count;
    /**
     * Free-form text; this class does not look inside it.
     */
    private String ExtStr;
    private String OpenID;
    private String RoleID;
    /**
     * Text like Count, so a level of "12" sorts before "9" unless the caller parses it.
     */
    private String RoleLevel;
    private String RoleName;
    private String ServerID;
    private String ServerName;
    private String WareName;

    public String getBill() {
        return Bill;
    }

    public String getCount() {
        return Count;
    }

    public String getExtStr() {
        return ExtStr;
    }

    public String getOpenID() {
        return OpenID;
    }

    public String getRoleID() {
        return RoleID;
    }

    public String getRoleLevel() {
        return RoleLevel;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getServerID() {
        return ServerID;
    }

    public String getServerName() {
        return ServerName;
    }

    public String getWareName() {
        return WareName;
    }

    public void setBill(String bill) {
        Bill = bill;
    }

    public void setCount(String count) {
        Count = count;
    }

    public void setExtStr(String extStr) {
        ExtStr = extStr;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        RoleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setServerID(String serverID) {
        ServerID = serverID;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public void setWareName(String wareName) {
        WareName = wareName;
    }
}
