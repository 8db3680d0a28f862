/*
 * Bean that the app fills and turns into JSON for the page: a status code with its text, and
 * optionally the signed identity of the logged-in user.
 */
package com.valvatro.model;

/**
 * The answer handed to the page; its JSON keys are the field names.
 */
public class CallBackModel {
    /**
     * The codes differ by bridge call, as the activity tests show: Login answers 1 or 0, SaveData
     * and IsHasMethod 200 or -200, and Pay 1, 2 or 0.
     */
    private int status;
    private String statusText;
    /**
     * Stays null, and is left out of the JSON, when the answer carries no user.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The field order is the key order the page sees: openid, timestamp, sign, channelid, exactly
     * as the login test expects.
     */
    public static class DataBean {
        private String openid;
        /**
         * Filled from the backend's ts value; a backend ts of "123" arrives here as timestamp
         * "123".
         */
        private String timestamp;
        private String sign;
        private String channelid;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }
    }
}
