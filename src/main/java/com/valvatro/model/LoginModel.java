package com.valvatro.model;

/**
 * The backend's login answer, in lowercase key form; code and msg are its envelope.
 */
public class LoginModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson binds by field name, so each name must equal the backend's key exactly. ts reaches the
     * page as timestamp.
     */
    public static class DataBean {
        private String openid;
        private String channelid;
        private String ts;
        private String sign;

        public String getOpenid() {
            return openid;
        }

        public String getChannelid() {
            return channelid;
        }

        public String getTs() {
            return ts;
        }

        public String getSign() {
            return sign;
        }
    }
}
