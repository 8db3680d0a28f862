/*
 * Login result holder with five string fields (openid, sdkindex, username, nickname, params), each
 * starting as "" so that unset reads never return null.
 */
package com.valvatro.model;

public class PostLoginModel {
    private String openid = "";
    /**
     * A string even though its name suggests an index, so "2" is not parsed into a number.
     */
    private String sdkindex = "";
    private String username = "";
    private String nickname = "";
    /**
     * One opaque string; any structure encoded inside it is not parsed here.
     */
    private String params = "";

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getParams() {
        return params;
    }

    public String getSdkindex() {
        return sdkindex;
    }

    public String getUsername() {
        return username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSdkindex(String sdkindex) {
        this.sdkindex = sdkindex;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
