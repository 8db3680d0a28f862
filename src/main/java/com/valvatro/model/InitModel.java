package com.valvatro.model;

/**
 * The backend's init answer, in lowercase key form; code and msg are its envelope.
 */
public class InitModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is the address the WebView loads.
         */
        private String gameurl;

        public String getGameurl() {
            return gameurl;
        }
    }
}
