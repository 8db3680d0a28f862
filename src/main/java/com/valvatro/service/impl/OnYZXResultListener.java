/*
 * Callback pair that receives either a result string or a fault message.
 */
package com.valvatro.service.impl;

public interface OnYZXResultListener {

    void onSuccess(String result);

    void onFault(String message);
}
