/*
 * Carries role data as strings: a DataType tag, server and role identity, values such as level,
 * combat value, money and Vip, create and upgrade times, gender and profession, party membership,
 * and a FriendList of FriendListBean entries. It also carries the purchase fields Bill, WareName,
 * Count, ExtStr and OpenID, plus a separate lowercase paybill, so one object can hold both role
 * and order data. Every String field starts as an empty string, while FriendList starts as null.
 */
package com.valvatro.model;

import java.util.List;

public class RoleModel {
    /**
     * Free text; no allowed values are listed or checked in this class.
     */
    private String DataType ="";
    private String ServerID ="";
    private String ServerName ="";
    private String RoleID ="";
    private String RoleName ="";
    /**
     * Numeric-looking values are kept as text, so "12" sorts before "9" unless the caller parses
     * them.
     */
    private String RoleLevel ="";
    /**
     * Text like RoleLevel; no range or format is enforced.
     */
    private String RoleCombatVal ="";
    /**
     * Stored as a string; an amount such as "1000" is not validated.
     */
    private String MoneyNum ="";
    /**
     * Time is kept as a string in whatever format the caller supplies; nothing here parses or
     * compares it.
     */
    private String RoleCreateTime ="";
    private String RoleUpgradeTime ="";
    private String Gender ="";
    /**
     * The ID and name pair is set independently; nothing checks that ProfessionID matches
     * Profession.
     */
    private String ProfessionID ="";
    private String Profession ="";
    private String Vip ="";
    /**
     * PartyID and PartyName, like PartyRoleID and PartyRoleName, are independent and can disagree.
     */
    private String PartyID ="";
    private String PartyName ="";
    private String PartyRoleID ="";
    private String PartyRoleName ="";
    /**
     * Shares its name with PayJSModel's OpenID, as do the other purchase fields below.
     */
    private String OpenID ="";
    /**
     * Independent of paybill: setBill("A") leaves getPaybill() returning "".
     */
    private String Bill ="";
    private String WareName ="";
    private String Count ="";
    private String ExtStr ="";
    /**
     * The only lowercase field; it is read and written only through getPaybill and setPaybill.
     */
    private String paybill ="";

    /**
     * Unlike the strings, this has no default, so it reads as null until setFriendList is called.
     */
    private List<FriendListBean> FriendList;

    public String getBill() {
        return Bill;
    }

    public String getCount() {
        return Count;
    }

    public String getDataType() {
        return DataType;
    }

    public String getExtStr() {
        return ExtStr;
    }

    /**
     * Returns the stored list object itself, so changes made through it are visible in this model.
     */
    public List<FriendListBean> getFriendList() {
        return FriendList;
    }

    public String getGender() {
        return Gender;
    }

    public String getMoneyNum() {
        return MoneyNum;
    }

    public String getOpenID() {
        return OpenID;
    }

    public String getPartyID() {
        return PartyID;
    }

    public String getPartyName() {
        return PartyName;
    }

    public String getPartyRoleID() {
        return PartyRoleID;
    }

    public String getPartyRoleName() {
        return PartyRoleName;
    }

    public String getPaybill() {
        return paybill;
    }

    public String getProfession() {
        return Profession;
    }

    public String getProfessionID() {
        return ProfessionID;
    }

    public String getRoleCombatVal() {
        return RoleCombatVal;
    }

    public String getRoleCreateTime() {
        return RoleCreateTime;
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

    public String getRoleUpgradeTime() {
        return RoleUpgradeTime;
    }

    public String getServerID() {
        return ServerID;
    }

    public String getServerName() {
        return ServerName;
    }

    public String getVip() {
        return Vip;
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

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public void setExtStr(String extStr) {
        ExtStr = extStr;
    }

    public void setFriendList(List<FriendListBean> friendList) {
        FriendList = friendList;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setMoneyNum(String moneyNum) {
        MoneyNum = moneyNum;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public void setPartyID(String partyID) {
        PartyID = partyID;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public void setPartyRoleID(String partyRoleID) {
        PartyRoleID = partyRoleID;
    }

    public void setPartyRoleName(String partyRoleName) {
        PartyRoleName = partyRoleName;
    }

    public void setPaybill(String paybill) {
        this.paybill = paybill;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public void setProfessionID(String professionID) {
        ProfessionID = professionID;
    }

    public void setRoleCombatVal(String roleCombatVal) {
        RoleCombatVal = roleCombatVal;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        RoleCreateTime = roleCreateTime;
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

    public void setRoleUpgradeTime(String roleUpgradeTime) {
        RoleUpgradeTime = roleUpgradeTime;
    }

    public void setServerID(String serverID) {
        ServerID = serverID;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    public void setWareName(String wareName) {
        WareName = wareName;
    }

    /**
     * One entry of FriendList, with four strings (RoleID, Stringimacy, NexusID, NexusName) that
     * each default to "".
     */
    public static class FriendListBean {
        /**
         * Not linked to the outer RoleID; the two are stored separately.
         */
        private String RoleID = "";
        private String Stringimacy ="";
        private String NexusID ="";
        private String NexusName ="";

        public String getNexusID() {
            return NexusID;
        }

        public String getNexusName() {
            return NexusName;
        }

        public String getRoleID() {
            return RoleID;
        }

        public String getStringimacy() {
            return Stringimacy;
        }

        public void setNexusID(String nexusID) {
            NexusID = nexusID;
        }

        public void setNexusName(String nexusName) {
            NexusName = nexusName;
        }

        public void setRoleID(String roleID) {
            RoleID = roleID;
        }

        public void setStringimacy(String stringimacy) {
            Stringimacy = stringimacy;
        }
    }
}
