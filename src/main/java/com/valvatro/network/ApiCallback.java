package com.valvatro.network;

/**
 * The outcome of one backend request: the whole JSON answer, or why it failed.
 */
public interface ApiCallback {
    /**
     * result is the raw answer with its envelope. Parse it with the matching model.
     */
    void onSuccess(String result);

    void onFault(String message);
}
