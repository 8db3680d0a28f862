/*
 * Callback that receives a single typed value through onValue.
 */
package com.valvatro.dsbridge;

public interface OnReturnValue<T> {
    public void onValue(T retValue);
}
