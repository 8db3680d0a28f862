/*
 * The contract that YZXJavascriptInterface passes each page call to. Six methods take a
 * CompletionHandler for answering the page. Toast, UserCenter, SwitchAccount and Logout take only
 * the message.
 */
package com.valvatro.jsp;

import com.valvatro.dsbridge.CompletionHandler;

public interface YeZiXService {
    /**
     * msg is typed Object, so each implementation must convert it itself, for example with
     * toString.
     */
    void InitDSBridge(Object msg, CompletionHandler<Object> handler);

    void Share(Object msg, CompletionHandler<Object> handler);

    void Toast(Object msg);

    void IsHasMethod(Object msg, CompletionHandler<Object> handler);

    void SaveData(Object msg, CompletionHandler<Object> handler);
    void Pay(Object msg, CompletionHandler<Object> handler);

    void Login(Object msg, CompletionHandler<Object> handler);

    void UserCenter(Object msg);

    void SwitchAccount(Object msg);

    void Logout(Object msg);
}
