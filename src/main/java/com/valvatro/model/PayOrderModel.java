package com.valvatro.model;

/**
 * The backend's order for a payment, in lowercase key form; code and msg are its envelope.
 */
public class PayOrderModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * orderid becomes the channel payment's serial number, and tradecode becomes its item id.
         */
        private String orderid;
        private String tradecode;

        public String getOrderid() {
            return orderid;
        }

        public String getTradecode() {
            return tradecode;
        }
    }
}
